/*
 * Handles a successful image segmentation for the first screen. It stores the segmentation's
 * foreground in the static Act_Firstscreen.cutBitmap and closes the progress dialog if it is
 * showing. It then opens TouchActivity with the image path and the preview size. A null foreground
 * gives a retry toast instead.
 */
package ui.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView.TouchActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

public class FirstScreenSegmentListener implements OnSuccessListener {
    public final Act_Firstscreen activity;

    public FirstScreenSegmentListener(Act_Firstscreen activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            // Casts the untyped result, so any non-MLImageSegmentation result throws
            // ClassCastException here.
            MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
            Act_Firstscreen.cutBitmap = mLImageSegmentation.getForeground();
            Dialog dialog = activity.progressDialog;
            // Checks both null and showing before dismissing.
            if (dialog != null && dialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (Act_Firstscreen.cutBitmap != null) {
                Intent intent = new Intent(activity, TouchActivity.class);
                intent.putExtra("path", activity.imageUrl);
                // Width and height come from the activity's preview bitmap, not from the cut
                // foreground.
                intent.putExtra("Photo_Width", activity.previewBitmap.getWidth());
                intent.putExtra("Photo_Height", activity.previewBitmap.getHeight());
                activity.startActivity(intent);
            } else
                Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        } else {
            // A null result gets the same "Fail" toast as a failure.
            Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
        }
    }
}
