// Stand-in for androidx AppCompatButton: the platform Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Button;

public class AppCompatButton extends Button {
    public AppCompatButton(Context context) {
        super(context);
    }
}
