/*
 * On click, resets SP_KEY_LAST_ASK_TIME to -1 and dismisses the dialog. Unlike RateDialogClick, it
 * leaves SP_KEY_RATE_APP unchanged.
 */
package ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class RateLaterClick implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RateLaterClick(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor rateLibraryEditor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        rateLibraryEditor.putLong("SP_KEY_LAST_ASK_TIME", -1L);
        rateLibraryEditor.apply();

        dialog.dismiss();
    }
}
