package ui.callbacks;

import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;
import com.huawei.hmf.tasks.OnFailureListener;

/**
 * Closes the progress dialog and shows a short "Fail" toast when the task fails; the exception is
 * not inspected.
 */
public class FirstScreenFailListener implements OnFailureListener {
    public final Act_Firstscreen activity;

    public FirstScreenFailListener(Act_Firstscreen activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }
}
