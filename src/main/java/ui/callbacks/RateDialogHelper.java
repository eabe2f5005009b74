package ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

/**
 * The rate prompt: five stars, a rate button, a feedback note for low ratings, later and close.
 * It shows until the user answers it with the rate button.
 */
public class RateDialogHelper {
    // The stars chosen in the open prompt, 1 to 5; RatingStarClick writes it and RateDialogClick
    // reads it.
    public static int selectedStars;

    public final Activity activity;

    public RateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the prompt while SP_KEY_RATE_APP is still true, its default.
     */
    public void show() {
        if (!activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).getBoolean("SP_KEY_RATE_APP", true)) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        TextView title = new TextView(activity);
        title.setText("Do you like this app? Please rate it.");
        root.addView(title);

        LinearLayout starRow = new LinearLayout(activity);
        starRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(starRow);

        AppCompatButton rateButton = new AppCompatButton(activity);
        rateButton.setText("Rate");
        // Off until a star is chosen.
        rateButton.setEnabled(false);

        LinearLayout feedbackLayout = new LinearLayout(activity);
        feedbackLayout.setOrientation(LinearLayout.VERTICAL);
        feedbackLayout.setVisibility(View.GONE);
        TextView feedbackText = new TextView(activity);
        feedbackText.setText("Sorry you don't like it. Tell us what we can do better.");
        feedbackLayout.addView(feedbackText);

        ImageButton[] stars = new ImageButton[5];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new ImageButton(activity);
            // RatingStarClick finds the tapped star by its id.
            stars[i].setId(View.generateViewId());
            stars[i].setImageResource(R.drawable.ic_star_deactive);
            // The five share the row's width, each star scaled to fit its button.
            stars[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            starRow.addView(stars[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        for (ImageButton star : stars) {
            star.setOnClickListener(new RatingStarClick(stars, rateButton, "Rate", feedbackLayout));
        }

        root.addView(feedbackLayout);

        // Four or more stars open the market page; fewer show the thanks message.
        rateButton.setOnClickListener(new RateDialogClick(activity, 4, "Thanks for your feedback!", dialog));
        root.addView(rateButton);

        Button laterButton = new Button(activity);
        laterButton.setText("Later");
        laterButton.setOnClickListener(new RateLaterClick(activity, dialog));
        root.addView(laterButton);

        Button closeButton = new Button(activity);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new CloseDialogClick(dialog));
        root.addView(closeButton);

        dialog.setContentView(root);
        dialog.show();
    }
}
