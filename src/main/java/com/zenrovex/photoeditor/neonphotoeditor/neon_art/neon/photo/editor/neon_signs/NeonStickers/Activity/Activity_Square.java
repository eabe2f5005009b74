/*
 * Builds a composed picture from a base image, which arrives in Global.bitmap and is scaled to the
 * screen width, plus movable StickerView overlays placed in a separate layer. Stickers come from
 * three paths: a picked photo whose body is cut out by ML Kit image segmentation and cropped to
 * its opaque bounds, a grid dialog filled from a remote JSON list or from the on-device sticker
 * folder, and the text screen, which hands back Global.flag and Global.thumbnail for onResume to
 * read. Every new sticker goes into stickerLayer and stickerViews and becomes the single edited
 * one through selectSticker. Saving first clears the edit state, then draws frameLayout1 into a
 * bitmap. A background task crops that bitmap, writes it as a JPEG under DCIM, has it
 * media-scanned and opens the share screen. Most fields are shared between these callbacks, so the
 * listeners expect onCreate to have found the views first.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.TextStickerViews.Activity_Text;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import stickers.DeselectListener;
import app.sticker2.DownloadStickerAdapter;
import app.sticker2.StickerAdapter;
import app.sticker2.StickerListener;
import app.sticker2.StickerView;

import app.sticker.JsonFetcher;

import callbacks.BitmapLoader;
import ui.callbacks.SquareDialogDismissClick;
import ui.callbacks.SquareLoadCallback;

import cache.StickerCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Square extends  AppCompatActivity implements StickerListener
{

    /**
     * A new analyzer is created for each picked photo in onActivityResult and kept here.
     */
    public MLImageSegmentationAnalyzer segmenter;

    public Dialog stickerDialog;
    public GridView stickerGrid;

    /**
     * Bundle keys under which onSaveInstanceState stores cutUri and the two size bounds.
     */
    private static final String KEY_CUTCUT_URI = "KEY_CUTCUT_URI";
    private static final String KEY_CUTCUT_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_CUTCUT_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";
    /**
     * Static, so every instance shares it; it holds the file Uri of the most recently picked
     * photo, or null before any pick.
     */
    public static Uri cutUri;
    /**
     * Both bounds stay null until the first photo pick. They are then measured once from
     * previewView's parent and reused for every later pick.
     */
    public Integer maxWidth;
    public Integer maxHeight;


    public LinearLayout stickerButton;
    public LinearLayout textButton;
    public LinearLayout saveButton;
    public ProgressDialog saveProgress;
    /**
     * Written on the worker thread by SaveImageTask.doInBackground and read in onPostExecute; an
     * empty string there means the save failed.
     */
    public String savedPath;

    public FrameLayout imageFrame;
    public ImageView photoView;
    public Bitmap sourceBitmap;

    /**
     * Checked by the sticker and text buttons, which show a toast instead of acting when it is
     * false.
     */
    public Boolean hasImage=true;
    public AlertDialog.Builder saveDialogBuilder;

    /**
     * The two request codes tell onActivityResult which branch to run. 2020 is a photo to cut out
     * as a sticker, and 1000 is a new base image for photoView.
     */
    public int requestCodeImage = 2020;
    public int requestCodeSticker = 1000;
    public AppCompatTextView guideText;
    public TextView loadingText;

    /**
     * frameLayout2 holds the sticker views. stickerViews tracks the same views so the delete
     * callbacks can remove them from both.
     */
    public FrameLayout stickerLayer;

    public ArrayList<View> stickerViews;
    /**
     * At most one sticker is in edit state at a time; this stays null until the first sticker is
     * added.
     */
    public StickerView selectedSticker;

    /**
     * Raw foreground bitmap returned by segmentation; cutBitmap below is the same image cropped by
     * cropToContent.
     */
    public Bitmap foregroundBitmap;
    public Bitmap cutBitmap;
    public InterstitialAd interstitialAd;
    /**
     * The photo loaded for segmentation, with bounds of twice the preview parent's size, as set in
     * onActivityResult.
     */
    public Bitmap segmentedBitmap;
    public DownloadStickerAdapter stickerAdapter;

    /**
     * Non-cancelable overlay shown while segmentation runs; each success, failure and no-bitmap
     * path dismisses it.
     */
    public Dialog progressDialog;

    public ImageView previewView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == requestCodeImage && resultCode == RESULT_OK && null != imageReturnedIntent)
        {

            // Cancel and outside-touch are both disabled, so the user cannot act until a
            // segmentation callback dismisses this dialog.
            progressDialog = new Dialog(Activity_Square.this, R.style.AlertDialogDanger);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.cutcut_progressview);
            progressDialog.show();

            // The extra must be a file path; if it is missing, new File(null) throws a
            // NullPointerException before any segmentation starts.
            String imgUrl = imageReturnedIntent.getStringExtra("imgUrl");
            File fileImg = new File(imgUrl);
            Uri fileUri = Uri.fromFile(fileImg);


            if (fileUri != null) {
                cutUri = fileUri;
                // Only the first pick measures the parent, so later picks keep that size even if
                // the layout has changed since.
                if (maxWidth == null) {
                    maxWidth = ((View) previewView.getParent()).getWidth();
                }
                if (maxHeight == null) {
                    maxHeight = ((View) previewView.getParent()).getHeight();
                }
                Log.i("CaptureImage", "height " + maxHeight + ", width " + maxWidth);
                // Passes twice the parent's size as bounds; for example, a 1080x1200 parent asks
                // BitmapLoader for at most 2160x2400.
                segmentedBitmap = BitmapLoader.load(this, cutUri, maxWidth * 2, maxHeight * 2);
                if (segmentedBitmap != null) Log.i("CaptureImage", "width " + segmentedBitmap.getWidth() + ", height " + segmentedBitmap.getHeight());
                this.previewView.setImageBitmap(this.segmentedBitmap);
            }

            // Requests human-body segmentation in exact mode. cropToContent later trims the
            // returned foreground to its non-transparent pixels.
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                    .setExact(true)
                    .create();


            segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);


            // Segmentation runs only when a bitmap was loaded; otherwise the dialog closes and the
            // user is asked to pick a picture.
            if (segmentedBitmap != null) {
                MLFrame frame = new MLFrame.Creator().setBitmap(segmentedBitmap).create();
                // Analysis is asynchronous: this method returns at once, and the sticker is added
                // later inside the success listener.
                Task<MLImageSegmentation> task = segmenter.asyncAnalyseFrame(frame);
                task.addOnSuccessListener(new StickerHost() {
                    public void onSuccess(MLImageSegmentation result) {

                        // A null result or a null foreground falls to the "Fail" toast branch
                        // below.
                        if (result != null && result.getForeground() != null) {
                            foregroundBitmap = result.getForeground();
                            cutBitmap = cropToContent(foregroundBitmap);

                            if (cutBitmap != null) {
                                // The cropped cut-out is kept in Global.cachedBitmap, and the new
                                // sticker displays it from there.
                                Global.cachedBitmap = cutBitmap;


                                final StickerView sticker = new StickerView(Activity_Square.this);
                                sticker.setImageBitmap(Global.cachedBitmap);
                                // Passes this StickerHost, whose outer field gives
                                // StickerEditListener access to the activity, together with the
                                // sticker it edits.
                                sticker.setOperationListener(new StickerEditListener(this, sticker));
                        // The MATCH_PARENT params passed to addView below replace the 200x200
                        // params set on the next line, so the sticker view spans the whole layer.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));



                        stickerLayer.addView(sticker, layoutParams);
                        stickerViews.add(sticker);
                        // Turns off edit state on any earlier sticker, then marks this one as
                        // edited and brings it to the front.
                        selectSticker(sticker);


                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    // Failure takes the same cleanup as a null result: dismiss the overlay and
                    // show "Fail".
                    public void onFailure(Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // progressDialog was created at the top of this branch, so it is never null here.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
            }
        }

        // Base-image branch: sizes frameLayout1 to the new image at screen width, then loads it
        // into photoView.
        if (requestCode == requestCodeSticker && resultCode == RESULT_OK && null != imageReturnedIntent) {
            Bundle bundle = imageReturnedIntent.getExtras();
            String imgPath = bundle.getString("path");

            // Only reads the image bounds
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            int w = options.outWidth;
            int h = options.outHeight;

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Keeps the aspect ratio at the full screen width. For example, a 1000x1500 image on a
            // 1080-pixel-wide screen gives 1500*1080/1000 = 1620; integer division truncates any
            // fraction.
            int height = h * width / w;

            imageFrame = (FrameLayout)findViewById(R.id.frameLayout1);
            imageFrame.getLayoutParams().width = width;
            imageFrame.getLayoutParams().height = height;
            // Caches Glide results on disk but skips the memory cache, so each load of a path is
            // decoded again.
            Glide.with(this)
                    .load(imgPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(photoView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes a few lines later.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        getSupportActionBar().hide();
        setContentView(R.layout.cut_square);



        this.previewView = (ImageView) findViewById(R.id.previewPane);

        try {
            // Ads are initialized and an interstitial requested only when a network is reported;
            // the initialization status is ignored.
            if (Global.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                AdRequest adRequest = new AdRequest.Builder().build();

                // Load an ad.
                InterstitialAd.load(this, getResources().getString(R.string.ads_interstial), adRequest, new SquareLoadCallback(this));
            }
        }

        catch (Exception e)
        {

        }

        try {

            imageFrame = (FrameLayout)findViewById(R.id.frameLayout1);
            photoView = (ImageView) findViewById(R.id.imageView1);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Tapping the base image takes the selected sticker out of edit state.
                    deselectListener.deselect();

                }
            });

            // Global.bitmap must be set before this screen starts; if it is null, the exception
            // skips the rest of this block, including the stickerLayer and button lookups.
            int w = Global.bitmap.getWidth();
            int h = Global.bitmap.getHeight();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Same width-fit rule as for a picked background, applied to the image handed over in
            // Global.bitmap.
            int height = h * width / w;

            imageFrame = (FrameLayout)findViewById(R.id.frameLayout1);
            imageFrame.getLayoutParams().width = width;
            imageFrame.getLayoutParams().height = height;
            photoView.setImageBitmap(Global.bitmap);

            stickerLayer = (FrameLayout)findViewById(R.id.frameLayout2);
            // Starts empty on each creation; stickers added later by any path are appended here.
            stickerViews = new ArrayList<>();

            stickerButton = (LinearLayout) findViewById(R.id.img_editor_sticker);
            textButton = (LinearLayout) findViewById(R.id.img_editor_text);
            saveButton = (LinearLayout) findViewById(R.id.btnSave);

        }
        catch (Exception e)
        {

        }
        try {

            stickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (!hasImage)
                        Toast.makeText(getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
                    else {
                        deselectListener.deselect();
                        // A fresh full-screen dialog is built on every click, so the grid, guide
                        // text and loading label fields point at the newest dialog.
                        stickerDialog = new Dialog(Activity_Square.this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        stickerDialog.setContentView(R.layout.items_editor_stickerback);
                        stickerDialog.setCancelable(true);
                        stickerDialog.setCanceledOnTouchOutside(true);
                        guideText = (AppCompatTextView) stickerDialog.findViewById(R.id.txtGuide);
                        loadingText = (TextView) stickerDialog.findViewById(R.id.txt_Loading);

                        stickerDialog.findViewById(R.id.img_close).setOnClickListener(new SquareDialogDismissClick(Activity_Square.this));

                        loadingText.setVisibility(View.VISIBLE);
                        stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridViewDialog);

                        try {
                            // Any exception while wiring the refresh control is ignored, so the
                            // dialog still opens.
                            stickerDialog.findViewById(R.id.txt_Reffresh).setOnClickListener(new RetryClickListener(Activity_Square.this));
                        } catch (Exception e) {
                        }

                        // Online, LoadStickersTask fills the grid asynchronously; offline, the
                        // grid is filled at once from files already in the sticker directory.
                        if (Global.isNetworkAvailable(getApplicationContext())) {
                            new LoadStickersTask().execute();
                        } else {
                            // Offline: list the stickers already stored on the device
                            try {
                                // StickerCache.paths is static and is replaced each time the
                                // dialog opens.
                                StickerCache.paths = new ArrayList<String>();
                                File file = new File(Global.getStickerDir(Activity_Square.this) + "/");
                                // If the directory is missing, listFiles returns null and the loop
                                // throws. The catch leaves paths empty, so the no-internet panel
                                // is shown.
                                File list[] = file.listFiles();
                                for (File f : list) {
                                    StickerCache.paths.add(f.getAbsolutePath());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                if (StickerCache.paths.size() == 0) {
                                    stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.VISIBLE);
                                } else {
                                    stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
                                }

                                // This activity is passed as the adapter's StickerListener,
                                // together with the cached paths.
                                StickerAdapter adapter = new StickerAdapter(Activity_Square.this, R.layout.items_sticker, StickerCache.paths, Activity_Square.this);
                                stickerGrid.setAdapter(adapter);
                                loadingText.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                        guideText.setText("Stickers");

                        stickerDialog.show();
                    }
                }
            });
            textButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasImage)
                        Toast.makeText(getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
                    else {
                        deselectListener.deselect();
                        // On return from the text screen, onResume picks up the sticker it
                        // prepared through Global.flag.
                        Intent i = new Intent(Activity_Square.this, Activity_Text.class);
                        startActivity(i);
                    }
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    saveDialogBuilder = new AlertDialog.Builder(Activity_Square.this, R.style.AlertDialogDanger);
                    saveDialogBuilder.setMessage("Are you sure want to save?");
                    saveDialogBuilder.setCancelable(true);
                    saveDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @SuppressLint("InlinedApi")
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // The selected sticker leaves edit state before the frame is drawn
                                // into the bitmap.
                                deselectListener.deselect();

                                // If frameLayout1 has zero width or height, Bitmap.createBitmap
                                // throws. The empty catch below swallows that, so pressing Yes
                                // does nothing.
                                Bitmap bitmap = captureFrame(Activity_Square.this);
                                if (bitmap != null) {
                                    // The frame is drawn again here; this second capture is the
                                    // one saveImage crops and writes.
                                    sourceBitmap = captureFrame(Activity_Square.this);
                                    new SaveImageTask().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                            }
                        }

                    });

                    saveDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    saveDialogBuilder.create().show();
                }
            });

        }
        catch (Exception e)
        {

        }

    }
    /**
     * The cut-out's success listener, which hands itself to StickerEditListener as the host.
     */
    public abstract class StickerHost implements OnSuccessListener<MLImageSegmentation> {
        /**
         * Gives holders of a StickerHost, such as StickerEditListener, a reference to the
         * enclosing activity.
         */
        public final Activity_Square outer = Activity_Square.this;
    }

    /**
     * Shared by the image tap, the sticker and text buttons, and save; it clears the edit state of
     * selectedSticker only, not of every sticker.
     */
    public DeselectListener deselectListener = new DeselectListener()
    {
        @Override
        public void deselect()
        {
            if (selectedSticker != null)
            {
                selectedSticker.setInEdit(false);
            }
        }
    };
    @Override
    public void onBackPressed() {


        saveDialogBuilder = new AlertDialog.Builder(Activity_Square.this, R.style.AlertDialogDanger);
        saveDialogBuilder.setMessage("Are you sure want to back?");
        saveDialogBuilder.setCancelable(true);
        saveDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("InlinedApi")
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }

        });

        saveDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });
        saveDialogBuilder.create().show();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


        try {
            // Adds the sticker prepared by the text screen
            if(Global.flag) {
                // The thumbnail in Global.thumbnail is the image this sticker shows.
                final StickerView sticker = new StickerView(this);
                sticker.setImageBitmap(Global.thumbnail);
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        stickerViews.remove(sticker);
                        stickerLayer.removeView(sticker);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {

                    }

                    @Override
                    public void onChanged(StickerView stickerView) {
                        // Assumes selectedSticker is non-null; selectSticker sets it when the
                        // sticker is added, before any user change can fire.
                        selectedSticker.setInEdit(false);
                        selectedSticker = stickerView;
                        selectedSticker.setInEdit(true);
                        selectedSticker.bringToFront();
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

                stickerLayer.addView(sticker, layoutParams);
                stickerViews.add(sticker);
                selectSticker(sticker);
            }

            // Clearing the flag stops later resumes from adding the same thumbnail again.
            Global.flag = false;
        }
        catch (Exception e)
        {

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CUTCUT_URI, cutUri);
        if (maxWidth != null) {
            outState.putInt(KEY_CUTCUT_MAX_WIDTH, maxWidth);
        }
        if (maxHeight != null) {
            outState.putInt(KEY_CUTCUT_MAX_HEIGHT, maxHeight);
        }
    }
    // Crops the bitmap to the bounds of its non-transparent pixels
    public final Bitmap cropToContent(Bitmap src) {
        // Reads each pixel with getPixel, column by column, so the cost grows with width times
        // height. Any color other than Color.TRANSPARENT, which is 0, counts as content, including
        // partly transparent pixels.
        int width = src.getWidth();
        int height = src.getHeight();
        // The bounds start inverted (top at height, left at width, bottom and right at 0), so the
        // first content pixel sets all four.
        int top = height;
        int bottom = 0;
        int left = width;
        int right = 0;
        for (int x = 0; x < src.getWidth(); ++x) {
            for (int y = 0; y < src.getHeight(); ++y) {
                final int color = src.getPixel(x, y);
                if (color != Color.TRANSPARENT) {
                    if (top > y)
                        top = y;
                    if (bottom < y)
                        bottom = y;
                    if (left > x)
                        left = x;
                    if (right < x)
                        right = x;
                }
            }
        }
        // right and bottom are inclusive indices. For example, content only at (1,1) and (2,2)
        // gives left=1, right=2, top=1 and bottom=2, so the crop is 2x2 starting at (1,1).
        int w = right - left + 1;
        int h = bottom - top + 1;
        // When no pixel is opaque, w and h are not positive and the source is returned uncropped, so callers
        // never get null back for a non-null source.
        if (w > 0 && h > 0)
            return Bitmap.createBitmap(src, left, top, w, h);
        else
            return src;
    }

    /**
     * Decodes the file at full size and adds it as a new selected sticker. It then closes the
     * sticker dialog, so stickerDialog must already have been created by the sticker button.
     */
    public void addStickerFromFile(String filePath) {

        final StickerView sticker = new StickerView(this);
        // If the file cannot be decoded, bm is null and the sticker is still added with no image.
        Bitmap bm = BitmapFactory.decodeFile(filePath);

        sticker.setImageBitmap(bm);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(sticker);
                stickerLayer.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {

            }

            @Override
            public void onChanged(StickerView stickerView) {
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
                selectedSticker.bringToFront();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

        stickerLayer.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        selectSticker(sticker);

        if(stickerDialog.isShowing())
            stickerDialog.dismiss();
    }


    /**
     * Keeps a single sticker in edit state: the previous one is turned off before the new one is
     * marked and raised above its siblings.
     */
    public final void selectSticker(StickerView sticker) {

        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }

        selectedSticker = sticker;

        selectedSticker.setInEdit(true);
        selectedSticker.bringToFront();
    }

    /**
     * Runs on SaveImageTask's worker thread. It writes a cropped copy of sourceBitmap and returns
     * the file path, or an empty string on I/O failure.
     */
    public static String saveImage(Activity_Square activity) {
        // The R.string.address_file text is joined directly onto the DCIM path, so it must supply
        // any path separators. The current time in milliseconds makes each file name distinct.
        String fullPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + activity.getString(R.string.address_file) + System.currentTimeMillis() + ".jpg";
        // Creates the missing parent folders first, so opening the output stream does not fail for
        // a fresh directory.
        new File(fullPath).getParentFile().mkdirs();

        try {
            OutputStream fOut = new FileOutputStream(fullPath);

            // Crops again to non-transparent bounds. A capture with no transparent border keeps
            // its full size.
            Bitmap cropped = activity.cropToContent(activity.sourceBitmap);
            cropped.compress(Bitmap.CompressFormat.JPEG,100, fOut); // saving the Bitmap to a file as a JPEG with quality 100
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fullPath = "";
        } catch (IOException e) {
            e.printStackTrace();
            fullPath = "";
        }
        return fullPath;
    }
    /**
     * Draws frameLayout1 and its child views into an ARGB_8888 bitmap of the frame's current size,
     * so the frame must already be laid out.
     */
    public static Bitmap captureFrame(Activity_Square activity)
    {
        FrameLayout rel = (FrameLayout)activity.findViewById(R.id.frameLayout1);
        Bitmap bitmap = Bitmap.createBitmap(rel.getWidth(),rel.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rel.draw(canvas);
        return bitmap;
    }
    /**
     * onPreExecute shows a progress dialog, doInBackground writes the file, and onPostExecute runs
     * on the main thread to report the result or open the share screen.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params){
            savedPath = saveImage(Activity_Square.this);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if (saveProgress!=null && saveProgress.isShowing())
                saveProgress.dismiss();
            // The empty path set by saveImage on failure selects the error toast.
            if (savedPath.equals("")) {
                Toast.makeText(Activity_Square.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();

            }
            else {
                // The scanner connects as soon as it is built and disconnects itself after the
                // scan completes.
                new MediaScanner(getApplicationContext(), new File(savedPath));

                Intent i = new Intent().setClass(Activity_Square.this, Activity_Share.class);
                // The plain file path is parsed into a Uri with no scheme and passed as the intent
                // data.
                i.setData(Uri.parse(savedPath));
                startActivity(i);
                // The interstitial shows only when one has been stored in interstitialAd.
                if (interstitialAd != null) {
                    interstitialAd.show(Activity_Square.this);
                }
            }
            super.onPostExecute(result);
        }
        @Override
        protected void onPreExecute() {
            saveProgress = new ProgressDialog(Activity_Square.this);
            saveProgress.setMessage("Please wait ...");

            saveProgress.setCanceledOnTouchOutside(false);
            saveProgress.show();
            super.onPreExecute();
        }

    }
    /**
     * Fetches the sticker list on a worker thread and shows it in the current dialog's grid in
     * onPostExecute.
     */
    public class LoadStickersTask extends AsyncTask<String,String,String> {
        public JSONArray applications = null;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... args) {
            try {
                JsonFetcher jParser = new JsonFetcher();
                // The address passed to fetchJson is the result of Activity_Creation.decrypt on a
                // stored constant, with "MyNeonSticker/Sticker.json" appended.
                JSONObject json= jParser.fetchJson(Activity_Creation.decrypt("/3uNPkh016kkh6mtVjor+bq4qEdiG4ZqeSmadnNTgze+we3wTNJO3g==")+"MyNeonSticker/Sticker.json");
                // The list is reset before parsing, so a null response leaves the grid empty.
                StickerCache.paths = new ArrayList<String>();
                if (json!=null) {
                    applications = json.getJSONArray("Applications");

                    // Each entry of the "Applications" array adds its "Sticker" string; a
                    // JSONException partway keeps the entries already added.
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject c = applications.getJSONObject(i);
                        StickerCache.paths.add(c.getString("Sticker"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(String args) {
            try
            {
                // Uses the stickerGrid and loadingText of the most recently opened dialog; any
                // exception here is ignored, and the loading label may then stay visible.
                stickerAdapter = new DownloadStickerAdapter(Activity_Square.this, R.layout.items_sticker, StickerCache.paths, Activity_Square.this);
                stickerGrid.setAdapter(stickerAdapter);
                loadingText.setVisibility(View.GONE);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Wraps one MediaScannerConnection for one file: connect, then scan once connected, then
     * disconnect on completion.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection mMs;
        public String mFile;

        public MediaScanner(Context context, File f) {
            mFile = f.getAbsolutePath();

            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // Passing null as the MIME type leaves the scanner to infer it from the file's
            // extension.
            mMs.scanFile(mFile, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
        }
    }




}
