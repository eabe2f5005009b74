/*
 * Screen that places an overlay, drawn by two stacked image views sharing one transform matrix,
 * over a background photo and a second photo from Act_Firstscreen.cutBitmap, then saves the
 * composite. onCreate resets the Global catalogue lists, resolves BASE_PATH and starts
 * LoadDataTask, which parses an asset JSON into those lists and then, on the main thread, fills
 * the bottom item list, one tab per category and a TabSyncHelper keyed by each category's first
 * list position. Touches on either overlay view feed four gesture detectors and rebuild the matrix
 * from scale, angle and centre point. ZipDownloadTask downloads and unzips a pack, then loads its
 * back and front images into the static overlay views.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;

import gesture.DragGestureDetector;
import gesture.MoveGestureDetector;
import gesture.RotateGestureDetector;

import imaging.BitmapLoader;

import app.sticker.Category;
import app.sticker.CategoryGroup;
import app.sticker.CategoryLoader;
import app.sticker.ItemAdapter;
import app.sticker.ItemInfo;

import tabsync.SelectionState;
import tabsync.TabSyncHelper;

import util.ZipUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own touch listener; both overlay views route their events to onTouch.
 */
public class TouchActivity extends Activity implements View.OnTouchListener {

    /**
     * Set by ZipDownloadTask.doInBackground to the full path of the downloaded file and read again
     * in its onPostExecute.
     */
    public static StringBuilder downloadPath;
    /**
     * Start position of each category in the flat item list, plus a final total; filled by
     * computeIndexOffsets, whose first entry is always 0.
     */
    public ArrayList<Integer> indexOffsets;
    /**
     * Static, like mback, so the static ZipDownloadTask can load downloaded images into them.
     */
    public static ImageView img_front;
    public static Context mContext;
    public static ProgressDialog mPDialog;
    public static ImageView mback;
    public String BASE_PATH;
    /**
     * One transform applied to both img_front and mback, so the two layers always move, scale and
     * rotate together.
     */
    public Matrix matrix = new Matrix();
    /**
     * Overlay scale factor; starts at 0.4 and ScaleListener keeps it within 0.1 to 10.
     */
    public float scale = 0.4f;
    public float angle = 0.0f;
    /**
     * Screen point the overlay's centre is placed at; onCreate sets it to the display centre.
     */
    public float last_x = 0.0f;
    public float last_y = 0.0f;
    public String path;
    public int ALPHA_INDEX = 255;
    public ScaleGestureDetector scaleDetector;
    public RotateGestureDetector rotateDetector;
    public MoveGestureDetector moveDetector;
    public DragGestureDetector dragDetector;
    /**
     * Intrinsic size of the front drawable, used to find the overlay centre for rotation and
     * placement.
     */
    public int width;
    public int height;
    public static String myDir = null;
    /**
     * Folder ZipDownloadTask loads back.webp and front.webp from.
     */
    public static String folder = null;
    public ImageView newImg;
    public FrameLayout mainFrame;

    /**
     * Loads the catalogue off the main thread, then builds the item list and tabs back on it.
     */
    public class LoadDataTask extends AsyncTask {
        public JSONArray albumSections = null;
        public JSONArray arrAlbum = null;

        @Override
        public void onPreExecute() {
        }

        /**
         * Reads data/neon.json from assets and, for each entry of its data array, records the
         * category id, position, name and type in the Global lists, then appends one ItemInfo per
         * product_details entry to Global.stickerMap under that id. Any failure is caught below,
         * so the task still returns null and onPostExecute still runs with whatever was recorded
         * up to that point.
         */
        @Override
        public Object doInBackground(Object... params) {
            try {
                String loadJSONFromAsset = null;
                try {
                    InputStream is = TouchActivity.this.getAssets().open("data/neon.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    loadJSONFromAsset = new String(buffer, "UTF-8");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                JSONObject parentObject = new JSONObject(loadJSONFromAsset);
                JSONArray parentArray = parentObject.getJSONArray("data");
                this.albumSections = parentArray;
                for (int catIndex = 0; catIndex < parentArray.length(); catIndex++) {
                    JSONObject finalObject = parentArray.getJSONObject(catIndex);
                    String parentName = finalObject.getString("cat_name");
                    String parentId = finalObject.getString("cat_id");
                    int type = finalObject.getInt("type");
                    // Each of these four lists adds only values it has not seen, so a repeated id,
                    // index, name or type is kept once; listisPro therefore holds the distinct
                    // types rather than one entry per category.
                    if (!Global.folderNames.contains(parentId)) {
                        Global.folderNames.add(parentId);
                    }
                    if (!Global.listImageIds.contains(catIndex)) {
                        Global.listImageIds.add(catIndex);
                    }
                    if (!Global.imagePaths.contains(parentName)) {
                        Global.imagePaths.add(parentName);
                    }
                    if (!Global.listisPro.contains(type)) {
                        Global.listisPro.add(type);
                    }
                    this.arrAlbum = finalObject.getJSONArray("product_details");
                    for (int itemIndex = 0; itemIndex < this.arrAlbum.length(); itemIndex++) {
                        JSONObject jsonObject = this.arrAlbum.getJSONObject(itemIndex);
                        // Gets this category's list or starts a new one; putting it back after
                        // each item keeps new lists in the map, and repeated cat_id values share
                        // one list.
                        ArrayList<ItemInfo> tempArrayList = (Global.stickerMap.get(parentId) != null) ? Global.stickerMap.get(parentId) : new ArrayList<>();
                        ItemInfo itemInfo = new ItemInfo();
                        itemInfo.catName = parentName;
                        itemInfo.isPro = jsonObject.getBoolean("isPro");
                        // BASE_PATH is joined to the JSON value by plain concatenation, with no
                        // separator added.
                        itemInfo.preview = TouchActivity.this.BASE_PATH + jsonObject.getString("Preview");
                        itemInfo.bg = TouchActivity.this.BASE_PATH + jsonObject.getString("BG");
                        tempArrayList.add(itemInfo);
                        Global.stickerMap.put(parentId, tempArrayList);
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onCancelled(Object result) {
            super.onCancelled(result);
        }

        @Override
        public void onPostExecute(Object obj) {
            try {
                Global.stickers = new ArrayList<>();
                Global.otherStickers = new ArrayList<>();
                for (int catIndex = 0; catIndex < Global.folderNames.size(); catIndex++) {
                    // A fresh list per category: the group keeps a reference to it and the items
                    // are added afterwards, so each group ends up holding its own category's
                    // items. Names come from imagePaths and items from stickerMap by the
                    // folderNames id at the same position, so those two lists must line up index
                    // by index.
                    Global.recentStickers = new ArrayList<>();
                    CategoryGroup group = new CategoryGroup(Global.imagePaths.get(catIndex).toString(), Global.recentStickers);
                    Global.stickers.add(group);
                    Global.otherStickers.add(group);
                    String catFolName = Global.folderNames.get(catIndex) + "";
                    // a category without stickers counts as empty
                    for (int itemIndex = 0; itemIndex < (Global.stickerMap.get(catFolName) == null ? 0 : Global.stickerMap.get(catFolName).size()); itemIndex++) {
                        Global.recentStickers.add(Global.stickerMap.get(catFolName).get(itemIndex));
                    }
                }
                // The adapter gets every category's items in one flat list, in category order,
                // which is the order computeIndexOffsets assumes.
                List loadCategories = CategoryLoader.loadCategories(TouchActivity.this);
                ArrayList arrayList = new ArrayList();
                Iterator iterator = loadCategories.iterator();
                while (iterator.hasNext()) {
                    arrayList.addAll(((Category) iterator.next()).itemList);
                }
                ItemAdapter itemAdapter = new ItemAdapter();
                itemAdapter.items.clear();
                itemAdapter.items.addAll(arrayList);
                // tell the adapter's observers that the data changed
                itemAdapter.notifyDataSetChanged();
                Log.e("categories size", "" + loadCategories.size());
                ((RecyclerView) TouchActivity.this.findViewById(R.id.recyclerViewbottomItem)).setAdapter(itemAdapter);
                TabLayout tabLayout = TouchActivity.this.findViewById(R.id.tabLayoutname);
                Iterator it2 = loadCategories.iterator();
                while (it2.hasNext()) {
                    Category category = (Category) it2.next();
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(category.categoryName);
                    // Only the first tab added is selected, since the tab count is zero just for
                    // it.
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                }
                // Example: categories of 3 and 5 items give offsets [0, 3, 8], so the second tab
                // maps to list position 3.
                List<Integer> indices = TouchActivity.computeIndexOffsets(TouchActivity.this, loadCategories);
                for (int i = 0; i < indices.size(); i++) {
                    Log.e("indexOffsets", "" + indices.get(i));
                }
                // The helper gets the tab layout, the list, the offsets and a listener; the
                // attached flag below stops its scroll and tab listeners being registered twice on
                // the same helper.
                TabSyncHelper tabHelper = new TabSyncHelper(TouchActivity.this.findViewById(R.id.tabLayoutname), TouchActivity.this.findViewById(R.id.recyclerViewbottomItem), indices, new ItemSelectListener(this));
                // attach the helper's scroll and tab listeners once
                if (!tabHelper.attached) {
                    tabHelper.recyclerView.addOnScrollListener(tabHelper.scrollListener);
                    tabHelper.tabLayout.addOnTabSelectedListener(tabHelper.tabListener);
                    tabHelper.attached = true;
                }
                // Starts the helper in its Initial state; since indexOffsets.get(0) is always 0
                // the list then shows from the top, and a CategoryScrollListener maps each later
                // scroll-state change to a Target or None selection.
                tabHelper.selection.state = SelectionState.Initial.INSTANCE;
                ((TabLayout) TouchActivity.this.findViewById(R.id.tabLayoutname)).setSmoothScrollingEnabled(true);
                ((RecyclerView) TouchActivity.this.findViewById(R.id.recyclerViewbottomItem)).scrollToPosition(TouchActivity.this.indexOffsets.get(0).intValue());
                ((RecyclerView) TouchActivity.this.findViewById(R.id.recyclerViewbottomItem)).addOnScrollListener(new CategoryScrollListener(this, tabHelper));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touchmain);
        try {
            // Lifts StrictMode checks for the main thread, so disk or network work there is not
            // flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // Fresh lists, so each visit starts empty instead of adding to entries left from an
            // earlier one.
            Global.folderNames = new ArrayList<>();
            Global.listImageIds = new ArrayList<>();
            Global.imagePaths = new ArrayList<>();
            Global.listisPro = new ArrayList<>();
            Global.stickerMap = new HashMap<>();
        } catch (Exception e) {
        }
        ((AppCompatTextView) findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FrameLayout main_frame = (FrameLayout) findViewById(R.id.main_frame);
                    Bitmap returnedBitmap = Bitmap.createBitmap(main_frame.getWidth(), main_frame.getHeight(), Bitmap.Config.ARGB_8888);
                    main_frame.draw(new Canvas(returnedBitmap));
                    Global.bitmap = returnedBitmap;
                    if (Global.bitmap != null) {
                        startActivity(new Intent().setClass(TouchActivity.this, Activity_Square.class));
                    } else {
                        Toast.makeText(TouchActivity.this.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        mContext = getApplicationContext();
        // stays the encoded value if decryption fails
        String basePath = "/3uNPkh016kkh6mtVjor+bq4qEdiG4ZqeSmadnNTgze+we3wTNJO3g==";
        try {
            // Builds a DES key from the UTF-8 bytes of Global.keySecondary, Base64-decodes the
            // constant and decrypts it; on success the decrypted text replaces basePath.
            SecretKey mySecretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Global.keySecondary.getBytes("UTF8")));
            byte[] key = Base64.decode("/3uNPkh016kkh6mtVjor+bq4qEdiG4ZqeSmadnNTgze+we3wTNJO3g==", Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, mySecretKey);
            basePath = new String(cipher.doFinal(key));
        } catch (InvalidKeyException ike) {
            ike.printStackTrace();
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (InvalidKeySpecException ikse) {
            ikse.printStackTrace();
        } catch (NoSuchAlgorithmException nae) {
            nae.printStackTrace();
        } catch (BadPaddingException bpe) {
            bpe.printStackTrace();
        } catch (NoSuchPaddingException nse) {
            nse.printStackTrace();
        } catch (IllegalBlockSizeException ibse) {
            ibse.printStackTrace();
        }
        this.BASE_PATH = basePath;
        // Started once BASE_PATH is set, as doInBackground joins it onto every item's paths. The
        // parameters are never read by doInBackground.
        new LoadDataTask().execute(new String[0]);
        mPDialog = new ProgressDialog(this);
        Display d2 = getWindowManager().getDefaultDisplay();
        // The overlay starts centred on the display at 0.4 scale. Example: a 1080x1920 display and
        // a 500x800 drawable give a 200x320 overlay, translated to (540 - 100, 960 - 160) = (440,
        // 800).
        this.last_x = ((float) d2.getWidth()) / 2.0f;
        this.last_y = ((float) d2.getHeight()) / 2.0f;
        img_front = (ImageView) findViewById(R.id.imageView);
        mback = (ImageView) findViewById(R.id.img_bck);
        img_front.setOnTouchListener(this);
        mback.setOnTouchListener(this);
        Drawable frontDrawable = getResources().getDrawable(R.drawable.front);
        this.height = frontDrawable.getIntrinsicHeight();
        this.width = frontDrawable.getIntrinsicWidth();
        float scaledWidth = ((float) this.width) * this.scale;
        float scaledHeight = ((float) this.height) * this.scale;
        this.matrix.postScale(this.scale, this.scale);
        this.matrix.postTranslate(this.last_x - (scaledWidth / 2.0f), this.last_y - (scaledHeight / 2.0f));
        img_front.setImageMatrix(this.matrix);
        mback.setImageMatrix(this.matrix);
        // Only ScaleListener changes state, through scale; the rotate, move and drag listeners
        // override nothing.
        this.scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        this.rotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        this.moveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        this.dragDetector = new DragGestureDetector(getApplicationContext(), new DragListener());
        Intent intent = getIntent();
        this.path = intent.getStringExtra("path");
        // These two values, defaulting to 480 and 800, are only logged below.
        int backgroundPhotoWidth = intent.getIntExtra("Photo_Width", 480);
        int backgroundPhotoHeight = intent.getIntExtra("Photo_Height", 800);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Screen height minus a fixed bottom area gives the room the second photo is fitted into.
        int navigation = (int) getResources().getDimension(R.dimen._130sdp);
        int width2 = dm.widthPixels;
        int screenheight = dm.heightPixels - navigation;
        // Loads the file named by the path extra into the background view.
        Glide.with(this).asBitmap().load(Uri.fromFile(new File(this.path))).into((ImageView) findViewById(R.id.img_background));
        // Only when a cut photo exists is main_frame resized to the scaled bitmap, so the saved
        // composite then has that bitmap's size.
        if (Act_Firstscreen.cutBitmap != null) {
            this.newImg = (ImageView) findViewById(R.id.img_cutPhoto);
            Bitmap photobit = BitmapLoader.scaleToFit(Act_Firstscreen.cutBitmap, width2, screenheight);
            Log.e("TouchActivity", "if bgWidth " + backgroundPhotoWidth + "  bgHeight " + backgroundPhotoHeight);
            this.mainFrame = (FrameLayout) findViewById(R.id.main_frame);
            this.mainFrame.getLayoutParams().width = photobit.getWidth();
            this.mainFrame.getLayoutParams().height = photobit.getHeight();
            this.mainFrame.requestLayout();
            this.newImg.setImageBitmap(photobit);
        }
    }

    /**
     * Pinch handler; onTouch reads the updated scale right after the detectors run.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            TouchActivity touchActivity = TouchActivity.this;
            touchActivity.scale = touchActivity.scale * detector.getScaleFactor();
            TouchActivity touchActivity2 = TouchActivity.this;
            // Clamps the running product to 0.1..10: 0.4 times a factor of 1.5 gives 0.6, while 8
            // times 2 gives 16 and is cut to 10.
            touchActivity2.scale = Math.max(0.1f, Math.min(touchActivity2.scale, 10.0f));
            return true;
        }
    }

    /**
     * Has no overrides; it only supplies a listener to its detector, as MoveListener and
     * DragListener do.
     */
    public class RotateListener extends RotateGestureDetector.SimpleListener {
        public RotateListener() {
        }
    }

    public class MoveListener extends MoveGestureDetector.SimpleListener {
        public MoveListener() {
        }
    }

    public class DragListener extends DragGestureDetector.SimpleListener {
        public DragListener() {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        this.rotateDetector.onTouchEvent(event);
        this.moveDetector.onTouchEvent(event);
        this.dragDetector.onTouchEvent(event);
        float scaledWidth = ((float) this.width) * this.scale;
        float scaledHeight = ((float) this.height) * this.scale;
        // reset() discards the previous transform so scales do not compound across events; scale
        // already holds the accumulated value.
        this.matrix.reset();
        this.matrix.postScale(this.scale, this.scale);
        this.matrix.postRotate(this.angle, scaledWidth / 2.0f, scaledHeight / 2.0f);
        this.matrix.postTranslate(this.last_x - (scaledWidth / 2.0f), this.last_y - (scaledHeight / 2.0f));
        img_front.setImageMatrix(this.matrix);
        mback.setImageMatrix(this.matrix);
        return true;
    }

    /**
     * Builds a running total: starts with 0 and appends the previous entry plus each category's
     * item count, so entry i is category i's first position in the flat list and the last entry is
     * the total. Categories of 3 and 5 items give [0, 3, 8]; no categories give [0]. The list is
     * also stored on the activity, where onPostExecute reads its first entry.
     */
    public static List computeIndexOffsets(TouchActivity activity, List categories) {
        activity.indexOffsets = new ArrayList<>();
        activity.indexOffsets.add(0);
        Iterator iterator = categories.iterator();
        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            // each offset is the previous one plus this category's item count
            ArrayList<Integer> offsets = activity.indexOffsets;
            if (offsets.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            int lastOffset = offsets.get(offsets.size() - 1).intValue();
            offsets.add(Integer.valueOf(category.itemList.size() + lastOffset));
        }
        return activity.indexOffsets;
    }

    /**
     * Downloads a file from the first string parameter into Global.selectedPath, unzips it beside
     * itself, then loads back.webp and front.webp from folder into the two overlay views. Being
     * static, it reaches the activity only through static fields.
     */
    public static class ZipDownloadTask extends AsyncTask {
        public URL url;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object... arg0) {
            try {
                // Expects a String[] whose first element is the URL; any other argument fails the
                // cast and lands in the catch.
                this.url = new URL(((String[]) arg0)[0]);
                URLConnection connection = this.url.openConnection();
                connection.connect();
                InputStream input = new BufferedInputStream(this.url.openStream(), 8192);
                // Creates the target directory if needed, then deletes any existing file of the
                // same name so the download starts from empty.
                File file = new File(Global.selectedPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                TouchActivity.downloadPath = new StringBuilder();
                TouchActivity.downloadPath.append(Global.selectedPath);
                TouchActivity.downloadPath.append(File.separator);
                TouchActivity.downloadPath.append(Global.getFileNameFromUrl(this.url));
                File file2 = new File(TouchActivity.downloadPath.toString());
                if (file2.isFile()) {
                    file2.delete();
                }
                OutputStream output = new FileOutputStream(file2);
                byte[] data = new byte[1024];
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                // Only the message is logged; onPostExecute still runs and tries to unzip whatever
                // downloadPath names.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            if (TouchActivity.mPDialog.isShowing()) {
                TouchActivity.mPDialog.dismiss();
            }
            try {
                File yourFile = new File(TouchActivity.downloadPath.toString());
                String zipPath = TouchActivity.downloadPath.toString();
                ZipUtil.unzip(zipPath, zipPath.replace(".zip", "") + File.separator);
                yourFile.delete();
            } catch (Exception e) {
                try {
                    // skipMemoryCache(true) keeps these loads out of Glide's memory cache, while
                    // the disk cache still applies.
                    RequestBuilder back = Glide.with(TouchActivity.mContext).load(TouchActivity.folder + "/back.webp").diskCacheStrategy(DiskCacheStrategy.ALL);
                    back.skipMemoryCache(true).into(TouchActivity.mback);
                    RequestBuilder front = Glide.with(TouchActivity.mContext).load(TouchActivity.folder + "/front.webp").diskCacheStrategy(DiskCacheStrategy.ALL);
                    front.skipMemoryCache(true).into(TouchActivity.img_front);
                } catch (Exception e2) {
                }
                // Returns so the load after the try block does not run a second time.
                return;
            } catch (Throwable th) {
                try {
                    RequestBuilder back = Glide.with(TouchActivity.mContext).load(TouchActivity.folder + "/back.webp").diskCacheStrategy(DiskCacheStrategy.ALL);
                    back.skipMemoryCache(true).into(TouchActivity.mback);
                    RequestBuilder front = Glide.with(TouchActivity.mContext).load(TouchActivity.folder + "/front.webp").diskCacheStrategy(DiskCacheStrategy.ALL);
                    front.skipMemoryCache(true).into(TouchActivity.img_front);
                } catch (Exception e3) {
                }
                // Rethrows after loading, so non-Exception throwables still propagate.
                throw th;
            }
            try {
                RequestBuilder back = Glide.with(TouchActivity.mContext).load(TouchActivity.folder + "/back.webp").diskCacheStrategy(DiskCacheStrategy.ALL);
                back.skipMemoryCache(true).into(TouchActivity.mback);
                Glide.with(TouchActivity.mContext).load(TouchActivity.folder + "/front.webp").diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(TouchActivity.img_front);
            } catch (Exception e) {
            }
        }
    }
}
