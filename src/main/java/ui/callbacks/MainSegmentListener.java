/*
 * Handles a successful image segmentation started from MainActivity. It stores the foreground in
 * the static Act_Firstscreen.cutBitmap, closes the progress dialog if showing, and opens
 * TouchActivity with the image path and size. A null foreground shows a retry toast, and each
 * branch returns early.
 */
package ui.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.MainActivity;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView.TouchActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

public class MainSegmentListener implements OnSuccessListener {
    public final MainActivity activity;

    public MainSegmentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            // The result is written to Act_Firstscreen's static field even though this listener
            // belongs to MainActivity. A non-segmentation result throws ClassCastException at the
            // cast.
            Act_Firstscreen.cutBitmap = ((MLImageSegmentation) obj).getForeground();
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (Act_Firstscreen.cutBitmap != null) {
                Intent intent = new Intent(activity, TouchActivity.class);
                intent.putExtra("path", activity.imagePath);
                // The size extras come from the activity's segmentedBitmap, not from the cut
                // foreground.
                intent.putExtra("Photo_Width", activity.segmentedBitmap.getWidth());
                intent.putExtra("Photo_Height", activity.segmentedBitmap.getHeight());
                activity.startActivity(intent);
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null result gets the same "Fail" toast as a failure.
        Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }
}
