/*
 * Handles the rate button of a star-rating dialog. It marks rating as done in the SP_RATE_LIBRARY
 * preferences and opens the store page when enough stars were picked; otherwise it toasts the
 * given message. It reads the selection that RatingStarClick stores in
 * RateDialogHelper.selectedStars.
 */
package ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class RateDialogClick implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final String message;

    public final int rating;

    public RateDialogClick(Activity activity, int rating, String message, Dialog dialog) {
        this.activity = activity;
        this.rating = rating;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Two separate editors on the same file both apply asynchronously. One clears
        // SP_KEY_RATE_APP, the other sets SP_KEY_LAST_ASK_TIME to -1.
        SharedPreferences.Editor rateLibraryEditor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        rateLibraryEditor.putBoolean("SP_KEY_RATE_APP", false);
        rateLibraryEditor.apply();
        SharedPreferences.Editor rateLibraryEditor2 = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        rateLibraryEditor2.putLong("SP_KEY_LAST_ASK_TIME", -1L);
        rateLibraryEditor2.apply();
        // A threshold outside 1..5 is treated as 1, so any selection of one star or more then
        // opens the store.
        int r = this.rating;
        if (r < 1 || r > 5) {
            r = 1;
        }

        // E.g. threshold 4: 4 or 5 stars open the store page, 3 stars show the message toast.
        if (RateDialogHelper.selectedStars >= r) {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        // Runs after either branch, so the dialog always closes.
        dialog.dismiss();
    }
}
