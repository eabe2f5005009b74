/*
 * Sets up app-wide state when the process starts: it records the first-launch time in the default
 * shared preferences and publishes itself through the static instance. Static fields hold sticker
 * lists, bitmaps and the current selection, shared by every screen that reads them. loadImages
 * fills per-bucket image lists from MediaStore, and getImagesForBucket reads those lists, so
 * loadImages must run first. The static helpers build the sticker folder under the app's external
 * files directory, take file names from paths and test connectivity.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.preference.PreferenceManager;

import gallery.ImageItem;
import app.sticker.ItemInfo;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Global extends Application {
    public static List<Object> stickers = null;
    public static List<Object> otherStickers = null;
    public static boolean flag = false;
    /**
     * recentStickers starts as an empty list, but stickers, otherStickers, stickerMap and
     * folderNames start as null, so readers must handle null.
     */
    public static List<ItemInfo> recentStickers = new ArrayList();
    public static HashMap<String, ArrayList<ItemInfo>> stickerMap = null;
    public static ArrayList<String> folderNames = null;
    public static ArrayList<Integer> listImageIds;
    public static ArrayList<String> imagePaths;
    public static ArrayList<Integer> listisPro;
    public static String keyPrimary = "PRIMARY_KEY_PLACEHOLDER";
    public static String keySecondary = "SECONDARY_KEY_PLACEHOLDER";
    public static String tokenEncrypted = "B8xtiag4KyrqHSt/rfEiE43wHwblga8rfC3DaZwJczt/5oVWtf0NNQ==";
    /**
     * folderIds and imagesByFolder stay null until loadImages runs, and each call replaces both
     * with new containers.
     */
    public ArrayList<String> folderIds;
    public HashMap<String, ArrayList<ImageItem>> imagesByFolder;
    public int minIndex = Integer.MAX_VALUE;
    /**
     * loadImages sets this to the bucket of the newest image.
     */
    public String selectedBucketId = "";
    public static Bitmap cachedBitmap;
    public static Bitmap thumbnail;
    public static Bitmap bitmap = null;
    public static String selectedPath = "";
    public static int mode = 1;

    public static Global instance;

    /**
     * Returns the map's own list through an unchecked cast, so a caller who edits it also changes
     * imagesByFolder. An unknown bucket id gives a new empty list that is not stored.
     */
    public ArrayList<Object> getImagesForBucket(String bucketId) {
        ArrayList<ImageItem> arrayList = this.imagesByFolder.get(bucketId);
        return arrayList == null ? new ArrayList() : (ArrayList) (Object) arrayList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first launch writes FIRST_LAUNCH, as epoch milliseconds. Later launches find
        // the key and keep the original time.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).contains("FIRST_LAUNCH")) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();

        }
        // instance is assigned after super.onCreate, and MainActivity reaches loadImages through
        // it.
        instance = this;

    }

    // Groups the device's images by bucket, newest first, skipping GIFs.
    public void loadImages() {
        this.folderIds = new ArrayList<>();
        this.imagesByFolder = new HashMap<>();
        // Rows arrive sorted by datetaken, newest first, so each bucket list and the order of
        // folderIds follow that order.
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "orientation", "width", "height"}, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int bucketNameColumn = query.getColumnIndex("bucket_display_name");
            int bucketIdColumn = query.getColumnIndex("bucket_id");
            int widthColumn = query.getColumnIndex("width");
            int heightColumn = query.getColumnIndex("height");
            // This reads the first row before the GIF test, so a newest image ending in ".gif"
            // still decides selectedBucketId.
            this.selectedBucketId = query.getString(bucketIdColumn);
            do {
                ImageItem item = new ImageItem();
                item.path = query.getString(query.getColumnIndex("_data"));
                // The suffix test is case-sensitive: "a.gif" is skipped but "a.GIF" is kept.
                if (!item.path.endsWith(".gif")) {
                    String bucketId = query.getString(bucketIdColumn);
                    // folderIds keeps the order in which buckets are first seen, which is the
                    // order of their newest image. contains also stops a bucket from being added
                    // twice.
                    if (!this.folderIds.contains(bucketId)) {
                        this.folderIds.add(bucketId);
                    }
                    ArrayList<ImageItem> bucketImages = this.imagesByFolder.get(bucketId);
                    if (bucketImages == null) {
                        bucketImages = new ArrayList<>();
                    }
                    item.bucketName = query.getString(bucketNameColumn);
                    item.width = query.getInt(widthColumn);
                    item.height = query.getInt(heightColumn);
                    bucketImages.add(item);
                    // The put is repeated for every row so that a list created just above is
                    // stored. For an existing list it only replaces the entry with the same
                    // object.
                    this.imagesByFolder.put(bucketId, bucketImages);
                }
            } while (query.moveToNext());
        }
        query.close();
    }


    /**
     * The result is <external files>/NeonPhotoSticker/.tempZIP/Sticker, and each folder along the
     * way is created if missing.
     */
    public static File getStickerDir(Context context) {
        File file = new File(getTempZipFile(context), "Sticker");
        createFolder(file.getAbsolutePath());
        return file;
    }

    /**
     * Returns <external files dir "NeonPhotoSticker">/.tempZIP after calling createFolder on each
     * level. tempZip names the same path as tempZipFile.
     */
    public static File getTempZipFile(Context context) {
        File tempZipFile = new File(context.getExternalFilesDir("NeonPhotoSticker").getAbsolutePath());
        createFolder(tempZipFile.getAbsolutePath());
        File tempZip = new File(tempZipFile.getAbsolutePath());
        createFolder(tempZip.getAbsolutePath());
        File tempZip1 = new File(tempZip.getAbsolutePath(), ".tempZIP");
        createFolder(tempZip1.getAbsolutePath());
        return tempZip1;
    }

    /**
     * Returns true when the path already exists, including as a plain file, or when mkdirs creates
     * it with any missing parents. Otherwise it logs and returns false.
     */
    public static boolean createFolder(String str) {
        File file = new File(str);
        if (file.exists() || file.mkdirs()) {
            return true;
        }
        Log.e("Folder :: ", "Problem creating Image folder");
        return false;
    }


    /**
     * For example "/a/b/c.png" gives "c.png", and a path with no slash is returned whole.
     */
    public static String getFileNameFromUrl(URL url) {
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Uses the same last-slash rule on a plain string. "/a/b/" gives an empty string.
     */
    public static String getFileName(String str) {
        return str.substring(str.lastIndexOf('/') + 1);

    }

    /**
     * On API 23 and up the active network must report NET_CAPABILITY_VALIDATED.
     * Older versions accept a network that is connected or still connecting. With no active
     * network the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * items is final, so the list object never changes, but its contents can.
     */
    public final ArrayList<ImageItem> items = new ArrayList<>();

    // Removes the item at the given position and lowers its count.
    public void removeItem(int i) {
        // An index that is negative or past the end does nothing, so no exception reaches the
        // caller.
        if (i >= 0 && i < items.size()) {
            ImageItem item = this.items.remove(i);
            item.count--;
        }
    }
}
