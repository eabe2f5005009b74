/*
 * On click, dismisses the square activity's sticker dialog.
 */
package ui.callbacks;

import android.view.View;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;

public class SquareDialogDismissClick implements View.OnClickListener {
    public final Activity_Square squareActivity;

    public SquareDialogDismissClick(Activity_Square activity) {
        this.squareActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses only when the dialog is showing, so repeated clicks do nothing once it is
        // closed.
        if (squareActivity.stickerDialog.isShowing()) {
            squareActivity.stickerDialog.dismiss();
        }
    }
}
