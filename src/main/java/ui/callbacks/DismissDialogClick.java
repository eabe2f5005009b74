/*
 * Dismisses the given dialog on every click. The activity argument is accepted but not stored.
 */
package ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;

public class DismissDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClick(Act_Firstscreen ctx, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
