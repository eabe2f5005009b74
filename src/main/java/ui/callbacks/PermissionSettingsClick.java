/*
 * On click, dismisses the dialog, opens the system app-details settings screen for this app, and
 * shows a toast asking for the permission.
 */
package ui.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;

public class PermissionSettingsClick implements View.OnClickListener {
    public final Act_Firstscreen activity;
    public final Dialog dialog;

    public PermissionSettingsClick(Act_Firstscreen activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI carrying this app's package name selects its details page rather than
        // the general settings list.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        // The toast is shown right after the settings screen is launched.
        Toast.makeText(activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
