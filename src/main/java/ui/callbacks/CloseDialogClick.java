/*
 * Dismisses the given dialog on every click.
 */
package ui.callbacks;

import android.app.Dialog;
import android.view.View;

public class CloseDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
