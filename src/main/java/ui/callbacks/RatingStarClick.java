/*
 * Handles a tap on one star of a rating row. It lights that star and every star before it, dims
 * the rest, enables the rating button with the given text, and records the count in
 * RateDialogHelper.selectedStars. The extra layout shows only for 1 to 3 stars.
 */
package ui.callbacks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

public class RatingStarClick implements View.OnClickListener {
    public final AppCompatButton ratingButton;
    public final String ratingText;
    public final ImageButton[] starButtons;
    public final LinearLayout ratingLayout;

    public RatingStarClick(ImageButton[] starButtons, AppCompatButton ratingButton, String ratingText, LinearLayout linearLayout) {
        this.starButtons = starButtons;
        this.ratingButton = ratingButton;
        this.ratingText = ratingText;
        ratingLayout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by id, so each star needs a distinct id.
        int idx = -1;
        for (int i = 0; i < starButtons.length; i++) {
            if (starButtons[i].getId() == v.getId()) {
                idx = i;
                break;
            }
        }

        // E.g. tapping the third of five stars (idx 2) lights stars 0–2 and dims 3–4.
        if (idx != -1) {
            for (int i = 0; i <= idx; i++) {
                starButtons[i].setImageResource(R.drawable.ic_star_active);
            }

            for (int i = idx + 1; i < starButtons.length; i++) {
                starButtons[i].setImageResource(R.drawable.ic_star_deactive);
            }
        }

        // The button is enabled and relabelled even when no star matched.
        ratingButton.setEnabled(true);
        ratingButton.setText(ratingText);
        // No match leaves idx at -1, which stores 0 and hides the layout.
        RateDialogHelper.selectedStars = (idx + 1);
        if (RateDialogHelper.selectedStars == 3 || RateDialogHelper.selectedStars == 2 || RateDialogHelper.selectedStars == 1) {
            ratingLayout.setVisibility(View.VISIBLE);
        } else
            ratingLayout.setVisibility(View.GONE);
    }
}
