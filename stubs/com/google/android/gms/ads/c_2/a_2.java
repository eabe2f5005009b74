// Stand-in for the ad SDK's short-named initialization listener: a() runs on completion.
package com.google.android.gms.ads.c_2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public abstract class a_2 implements OnInitializationCompleteListener {
    public abstract void a();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        a();
    }
}
