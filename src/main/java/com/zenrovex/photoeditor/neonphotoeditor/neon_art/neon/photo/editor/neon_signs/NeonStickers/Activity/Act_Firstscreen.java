/*
 * Turns a picked photo into a body cut-out. The pick button opens PhotoSelectionActivity with
 * request code 2080, and onActivityResult takes its "imgUrl" path. It then shows a non-cancelable
 * progress dialog, loads the picture at no more than twice the screen size and hands it to the HMS
 * body segmentation analyser. The analyser's success and failure listeners both receive this
 * activity and carry the flow on asynchronously, so the path, the dialog and the loaded bitmap are
 * kept in fields for them. Storage permission is checked in onCreate, and a granted check reads
 * the device pictures into Global.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.PhotoGallery.PhotoSelectionActivity;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.google.android.gms.ads.MobileAds;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import callbacks.BitmapLoader;
import ui.callbacks.DismissDialogClick;
import ui.callbacks.FirstScreenAdListener;
import ui.callbacks.FirstScreenFailListener;
import ui.callbacks.FirstScreenSegmentListener;
import ui.callbacks.PermissionSettingsClick;

import java.io.File;
import java.util.ArrayList;

/**
 * The home screen: asks for storage access, lets the user pick a photo, cuts it out with HMS image
 * segmentation and opens TouchActivity with the result. A second button opens MainActivity.
 */
public class Act_Firstscreen extends AppCompatActivity {
    /**
     * Requested together by the single check in onCreate.
     */
    public static String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    // The cut-out of either screen, read by TouchActivity.
    public static Bitmap cutBitmap = null;
    /**
     * Created anew for each returned pick; it is dismissed in this class only when the picture
     * can't be loaded.
     */
    public Dialog progressDialog;
    public String imageUrl;
    /**
     * The picture as decoded for segmentation, possibly reduced in size; null after a failed load.
     */
    public Bitmap previewBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        Button pickButton = new Button(this);
        pickButton.setText("Pick Photo");
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2080 is the request code onActivityResult checks; a result for any other code is
                // ignored there.
                startActivityForResult(new Intent(Act_Firstscreen.this, PhotoSelectionActivity.class), 2080);
            }
        });
        layout.addView(pickButton);
        Button cutButton = new Button(this);
        cutButton.setText("Cut Photo");
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Act_Firstscreen.this, MainActivity.class));
            }
        });
        layout.addView(cutButton);
        setContentView(layout);
        // Runs on each onCreate, with FirstScreenAdListener as the completion listener.
        MobileAds.initialize(this, new FirstScreenAdListener(this));
        // As in MainActivity, an exception from the check (such as no media store) is discarded.
        try {
            // Only the handler is supplied; the rationale and options arguments are null.
            Permissions.check(this, permissions, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    // The device pictures are read into Global, the same call
                    // PhotoSelectionActivity makes each time it opens.
                    Global.instance.loadImages();
                }

                @Override
                public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                    // Explains the denial, with buttons to open this app's settings page or to
                    // close.
                    Act_Firstscreen activity = Act_Firstscreen.this;
                    // A titleless dialog built in code; both click handlers are handed this dialog
                    // along with the activity.
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogLayout = new LinearLayout(activity);
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView message = new TextView(activity);
                    message.setText("Storage permission is needed to pick your photos.");
                    dialogLayout.addView(message);
                    Button settingsButton = new Button(activity);
                    settingsButton.setText("Settings");
                    settingsButton.setOnClickListener(new PermissionSettingsClick(activity, dialog));
                    dialogLayout.addView(settingsButton);
                    Button cancelButton = new Button(activity);
                    cancelButton.setText("Cancel");
                    cancelButton.setOnClickListener(new DismissDialogClick(activity, dialog));
                    dialogLayout.addView(cancelButton);
                    dialog.setContentView(dialogLayout);
                    dialog.show();
                }
            });
        } catch (Exception unused) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on the picker's request code, RESULT_OK and a returned Intent; a cancelled
        // pick changes nothing.
        if (requestCode == 2080 && resultCode == RESULT_OK && intent != null) {
            // The picked file's path, as PhotoSelectionActivity puts it under "imgUrl".
            this.imageUrl = intent.getStringExtra("imgUrl");
            // Not cancelable; FirstScreenSegmentListener dismisses it.
            this.progressDialog = new Dialog(this, R.style.AlertDialogDanger);
            this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setContentView(R.layout.cutcut_progressview);
            this.progressDialog.show();
            // Loaded at up to twice the screen size, e.g. 2160x3840 on a 1080x1920 screen.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // imageUrl is a plain file path, so it is wrapped with Uri.fromFile for the content
            // resolver that BitmapLoader opens.
            this.previewBitmap = BitmapLoader.load(this, Uri.fromFile(new File(this.imageUrl)), dm.widthPixels * 2, dm.heightPixels * 2);
            // Null means the file couldn't be read or decoded; the dialog is closed and no
            // segmentation starts.
            if (this.previewBitmap == null) {
                this.progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                return;
            }
            MLFrame frame = new MLFrame.Creator().setBitmap(this.previewBitmap).create();
            // BODY_SEG with setExact(true) requests exact body segmentation of the frame. The call
            // is asynchronous, so onActivityResult returns with the dialog still showing, and one
            // of the two listeners carries on later.
            MLAnalyzerFactory.getInstance()
                    .getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).setExact(true).create())
                    .asyncAnalyseFrame(frame)
                    .addOnSuccessListener(new FirstScreenSegmentListener(this))
                    .addOnFailureListener(new FirstScreenFailListener(this));
        }
    }
}
