/*
 * Lets the user pick a photo through PhotoSelectionActivity, loads it at about twice the preview
 * container's size, shows it and starts Huawei ML Kit body segmentation on it. Segmentation runs
 * asynchronously and passes its result to MainSegmentListener or MainFailListener, which both get
 * this activity. A non-cancelable progress dialog appears before loading, and this class closes it
 * only when loading fails. onCreate asks for storage permissions and, once they are granted, has
 * Global scan the gallery. Back always restarts the first screen in a new task.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.PhotoGallery.PhotoSelectionActivity;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import callbacks.BitmapLoader;
import ui.callbacks.MainFailListener;
import ui.callbacks.MainSegmentListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class MainActivity extends AppCompatActivity {
  public ImageView previewImage;
  /**
   * These statics are shared by every instance and overwritten by each accepted pick.
   */
  public static Uri cutcutUri = null;
  public String imagePath;
  /**
   * maxHeight and maxWidth stay null until the first result, then keep that first measured
   * container size for later picks.
   */
  public Integer maxHeight;
  public Integer maxWidth;
  public MLImageSegmentationAnalyzer segmentationAnalyzer;
  public Bitmap segmentedBitmap;

  public static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  public static Bitmap cutcutBitmap = null;


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only request code 2080, the one used by the click handler, with RESULT_OK and a non-null
    // intent, is handled. Cancels and other codes do nothing.
    if (requestCode == 2080 && resultCode == RESULT_OK && intent != null) {
      this.imagePath = intent.getStringExtra("imgUrl");
      this.progressDialog = new Dialog(this, R.style.AlertDialogDanger);
      // The transparent background leaves only the layout visible.
      this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Both back and touches outside are blocked, so the dialog stays until code dismisses it.
      this.progressDialog.setCancelable(false);
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.setContentView(R.layout.cutcut_progressview);
      this.progressDialog.show();
      cutcutUri = Uri.fromFile(new File(this.imagePath));
      if (cutcutUri != null) {
        // The container is measured here rather than in onCreate, so layout has already given it a
        // size.
        if (this.maxWidth == null) {
          this.maxWidth = Integer.valueOf(((View) this.previewImage.getParent()).getWidth());
        }
        if (this.maxHeight == null) {
          this.maxHeight = Integer.valueOf(((View) this.previewImage.getParent()).getHeight());
        }
        Log.i("CaptureImage", "height " + this.maxHeight + ", width " + this.maxWidth);
        // Passes twice the container size as the bound. For example, a 540x960 container asks for
        // 1080x1920.
        this.segmentedBitmap = BitmapLoader.load(this, cutcutUri, this.maxWidth * 2, this.maxHeight * 2);
        if (this.segmentedBitmap != null) {
        Log.i("CaptureImage", "width " + this.segmentedBitmap.getWidth() + ", height " + this.segmentedBitmap.getHeight());
        this.previewImage.setImageBitmap(this.segmentedBitmap);
        }
      }
      // BODY_SEG with exact mode selects body segmentation. The analyzer is created even when
      // loading failed.
      this.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).setExact(true).create());
      // A failed load closes the dialog, shows a toast and stops before any analysis.
      if (this.segmentedBitmap == null) {
        this.progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
        return;
      }

      // The frame wraps the loaded bitmap. The dialog stays open while the asynchronous analysis
      // runs.
      MLFrame frame = new MLFrame.Creator().setBitmap(this.segmentedBitmap).create();
      this.segmentationAnalyzer
          .asyncAnalyseFrame(frame)
         .addOnSuccessListener(new MainSegmentListener(this))
         .addOnFailureListener(new MainFailListener(this));
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, Act_Firstscreen.class);
    // Clearing the task makes the first screen the only activity, so this screen cannot be reached
    // again with back.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_main);
    this.previewImage = (ImageView) findViewById(R.id.previewPane);
    findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          // Any exception from starting the picker is swallowed, so the click does nothing.
          startActivityForResult(new Intent(MainActivity.this, PhotoSelectionActivity.class), 2080);
        } catch (Exception unused) {
        }
      }
    });
    try {
      // Only onGranted is handled here, and it fills Global's bucket lists for the gallery picker.
      Permissions.check(this, permissions, null, null, new PermissionHandler() {
        @Override
        public void onGranted() {
          Global.instance.loadImages();
        }

      });
    } catch (Exception unused) {
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    // The URI is saved even when it is null. The sizes are saved only once measured, because
    // putInt needs a primitive int.
    bundle.putParcelable("KEY_CUTCUT_URI", cutcutUri);
    if (this.maxWidth != null) {
      bundle.putInt("KEY_CUTCUT_MAX_WIDTH", this.maxWidth);
    }
    if (this.maxHeight != null) {
      bundle.putInt("KEY_CUTCUT_MAX_HEIGHT", this.maxHeight);
    }
  }

  public Dialog progressDialog;


}
