package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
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

/**
 * Lets the user pick a photo, shows it scaled to the preview container and runs HMS image
 * segmentation on it.
 */
public class MainActivity extends AppCompatActivity {
  public ImageView previewImage;
  public static Uri cutcutUri = null;
  public String imagePath;
  public Integer maxHeight;
  public Integer maxWidth;
  public MLImageSegmentationAnalyzer segmentationAnalyzer;
  public Bitmap segmentedBitmap;

  public static String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
  public static Bitmap cutcutBitmap = null;


  @Override
  public void onActivityResult(int i, int i2, Intent intent) {
    super.onActivityResult(i, i2, intent);
    // 0 is RESULT_CANCELED, and nothing further happens.
    if (i2 == 0) {
      String selectedPath = Global.selectedPath;
    } else if (i == 2080 && i2 == -1 && intent != null) {
      this.imagePath = intent.getStringExtra("imgUrl");
      int intExtra = intent.getIntExtra("width", 480);
      int intExtra2 = intent.getIntExtra("height", 800);
      this.progressDialog = new Dialog(this, R.style.AlertDialogDanger);
      // 1 is FEATURE_NO_TITLE, and the transparent background leaves only the layout visible.
      this.progressDialog.requestWindowFeature(1);
      this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      // The user cannot dismiss the dialog by tapping back or outside it while segmentation runs.
      this.progressDialog.setCancelable(false);
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.setContentView(R.layout.cutcut_progressview);
      this.progressDialog.show();
      cutcutUri = Uri.fromFile(new File(this.imagePath));
      if (cutcutUri != null) {
        // The container is measured on the first pick and cached. Later picks reuse the same
        // bounds.
        if (this.maxWidth == null) {
          this.maxWidth = Integer.valueOf(((View) this.previewImage.getParent()).getWidth());
        }
        Integer num = this.maxWidth;
        if (this.maxHeight == null) {
          this.maxHeight = Integer.valueOf(((View) this.previewImage.getParent()).getHeight());
        }
        Integer num2 = this.maxHeight;
        StringBuilder sb = new StringBuilder();
        sb.append("height ");
        sb.append(num2);
        sb.append(", width ");
        sb.append(num);
        Log.i("CaptureImage", sb.toString());
        Pair<Integer, Integer> pair = new Pair<>(num, num2);
        // The load is requested at twice the container size. For example, a 540x960 container asks
        // for up to 1080x1920.
        this.segmentedBitmap = BitmapLoader.load(this, cutcutUri, ((Integer) pair.first).intValue() * 2, ((Integer) pair.second).intValue() * 2);
        if (this.segmentedBitmap != null) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("width ");
        sb2.append(this.segmentedBitmap.getWidth());
        sb2.append(", height ");
        sb2.append(this.segmentedBitmap.getHeight());
        Log.i("CaptureImage", sb2.toString());
        this.previewImage.setImageBitmap(this.segmentedBitmap);
        }
      }
      // A new analyzer is created on every successful pick.
      this.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create());
      int i3 = this.segmentedBitmap == null ? 0 : 1;

      if (i3 == 0) {
        this.progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), R.string.please_select_picture, 0).show();
        return;
      }

      MLFrame create = new MLFrame.Creator().setBitmap(this.segmentedBitmap).create();
      // The result arrives asynchronously at MainSegmentListener on success or MainFailListener on
      // failure.
      this.segmentationAnalyzer
          .asyncAnalyseFrame(create)
         .addOnSuccessListener(new MainSegmentListener(this))
         .addOnFailureListener(new MainFailListener(this));
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, Act_Firstscreen.class);
    // Clearing the task makes the first screen the new root, so going back again does not return
    // here.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView((int) R.layout.activity_main);
    this.previewImage = (ImageView) findViewById(R.id.previewPane);
    findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          MainActivity mainActivity = MainActivity.this;
          mainActivity.startActivityForResult(new Intent(mainActivity, PhotoSelectionActivity.class), 2080);
        } catch (Exception unused) {
        }
      }
    });
    // Images are grouped only once both storage permissions are granted. Any exception from the
    // check is discarded.
    try {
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
    // The width and height are stored only once they have been measured. The static URI is always
    // written, even when null.
    bundle.putParcelable("KEY_CUTCUT_URI", cutcutUri);
    Integer num = this.maxWidth;
    if (num != null) {
      bundle.putInt("KEY_CUTCUT_MAX_WIDTH", num.intValue());
    }
    Integer num2 = this.maxHeight;
    if (num2 != null) {
      bundle.putInt("KEY_CUTCUT_MAX_HEIGHT", num2.intValue());
    }
  }

  public Dialog progressDialog;


}
