/*
 * Exercises the app's start-up path under Robolectric with native graphics, so bitmaps really
 * decode and their pixels can be checked. The path runs from the splash to the home screen,
 * through the permission dialog and the folder-and-grid photo picker, to the two cut-out flows
 * that pass a picked PNG on to the next screen. Picker tests read an in-memory SQLite provider
 * that media() registers, and media() must run before any activity that queries the media store is
 * built. pick() skips the picker screen by feeding its result straight back to the caller. The
 * install-referrer receiver, Global.removeItem and the splash's interstitial callback are also
 * covered.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.preference.PreferenceManager;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.*;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView.TouchActivity;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.PhotoGallery.PhotoSelectionActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import gallery.ImageItem;
import ui.callbacks.*;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher, home screen, picker and MainActivity, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndPickTest {
    /**
     * Paths of the two Camera pictures, set by media(); C has the later datetaken, so it sorts
     * first when newest comes first.
     */
    static String A, C;
    final Application app = RuntimeEnvironment.getApplication();

    /** A media store of one SQLite table, so the asked sort order is really applied. */
    public static class Media extends ContentProvider {
        /**
         * In-memory database: create(null) keeps nothing on disk, so each test run starts empty.
         */
        SQLiteDatabase db;
        Cursor last;
        /**
         * Columns are untyped, which SQLite allows, so strings and numbers go in as given; the
         * names match the image columns the app asks for.
         */
        @Override public boolean onCreate() { db = SQLiteDatabase.create(null); db.execSQL("create table i(_data,_id,bucket_display_name,bucket_id,orientation,width,height,datetaken)"); return true; }
        /**
         * The Uri is ignored, so every query reads table i; projection, selection, arguments and
         * sort order go to SQLite unchanged, so a wrong order in the app shows up as wrong
         * results.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return last = db.query("i", p, s, a, null, null, o); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Rows out of date order: Camera A (oldest) and C, Shots B, and the newest, a GIF alone in its folder. */
    static Media media() throws IOException {
        Media m = Robolectric.setupContentProvider(Media.class, "media");
        A = png("a.png", 40, 30, true);
        C = png("c.png", 40, 30, true);
        // Each row is path, folder name, folder id and datetaken. Newest first, the order is g.gif
        // 5, b 3, C 2, A 1. The tests expect Gifs to be left out, so Shots (3) comes before Camera
        // (2).
        Object[][] rows = {{A, "Camera", "1", 1}, {png("b.png", 40, 30, true), "Shots", "2", 3}, {C, "Camera", "1", 2}, {"/g.gif", "Gifs", "3", 5}};
        // _id and orientation are 0 and every row claims 40x30.
        for (Object[] r : rows) m.db.execSQL("insert into i values(?,0,?,?,0,40,30,?)", r);
        return m;
    }

    /** A white PNG in the files dir, with a red square in the middle when shape. */
    static String png(String name, int w, int h, boolean shape) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        // Only the clip is filled below. For 40x30 the clip is x 10 to 29, y 7 to 21 (30/4 = 7,
        // 90/4 = 22, exclusive), so (20,15) is red and (0,0) stays white.
        c.clipRect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
        if (shape) c.drawColor(Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f.getPath();
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals text. Returns
     * null when none matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The instanceof test in the condition makes the loop run zero times for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static View find(Activity a, String text) { return find(a.getWindow().getDecorView(), text); }

    Act_Firstscreen home(boolean granted) {
        // Without the grant the home screen is expected to show its permission dialog.
        if (granted) shadowOf(app).grantPermissions(Act_Firstscreen.permissions);
        // setup() takes the activity through create, start, resume and visible, so views and
        // dialogs exist on return.
        return Robolectric.buildActivity(Act_Firstscreen.class).setup().get();
    }

    /** Clicks the pick button and hands the picture at path back as the picker's result. */
    static void pick(Activity a, View button, String path) {
        button.performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only activities
        // started afterwards.
        Intent r = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoSelectionActivity.class.getName(), r.getComponent().getClassName());
        // Delivered as onActivityResult with the request code the button used; "imgUrl" is the
        // same key the real picker returns.
        shadowOf(a).receiveResult(r, Activity.RESULT_OK, new Intent().putExtra("imgUrl", path));
    }

    @Test
    public void launcherOpensHome_firstLaunchKept() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        // The application's onCreate has already run before the test, so FIRST_LAUNCH must be set.
        assertTrue(p.getLong("FIRST_LAUNCH", 0) > 0);
        p.edit().putLong("FIRST_LAUNCH", 1).commit();
        // Running onCreate again must keep the stored 1 and not reset it.
        Global.instance.onCreate();
        assertEquals(1, p.getLong("FIRST_LAUNCH", 0));
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        assertEquals(Act_Firstscreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissions() throws IOException {
        Act_Firstscreen home = home(false);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Settings must open this app's details page, show the toast and close the dialog.
        find(d.getWindow().getDecorView(), "Settings").performClick();
        Intent s = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.getAction());
        assertEquals("package:" + app.getPackageName(), s.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        // A fresh home gives a fresh dialog, to check that Cancel also closes it.
        home(false);
        d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), "Cancel").performClick();
        assertFalse(d.isShowing());
        media();
        home(true);
        // Two folders: Camera and Shots. Gifs is expected not to count.
        assertEquals(2, Global.instance.folderIds.size());
    }

    @Test
    public void pickerListsFoldersAndReturnsTappedPicture() throws IOException {
        media();
        Act_Firstscreen home = home(true);
        find(home, "Pick Photo").performClick();
        // The picker is built from the intent home started, so it sees the same extras.
        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListAdapter folders = picker.folderList.getAdapter();
        // Labels are "name (count)", with the folder holding the newest picture first.
        assertEquals("Shots (1)", folders.getItem(0));
        assertEquals("Camera (2)", folders.getItem(1));
        // Position 1 is Camera; the view argument may be null because only position and id are
        // used.
        picker.folderList.performItemClick(null, 1, 1);
        GridView grid = picker.imageGrid;
        // The grid is expected to replace the folder list as the content's first child.
        assertSame(grid, ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(2, grid.getCount());
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());
        // Cell 0 is C, the newer Camera picture; the result carries its path and the 40x30 size.
        grid.performItemClick(null, 0, 0);
        Intent res = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(C + " 40x30", res.getStringExtra("imgUrl") + " " + res.getIntExtra("width", 0) + "x" + res.getIntExtra("height", 0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void homeCutOut() throws IOException {
        Act_Firstscreen home = home(false);
        String path = png("s.png", 40, 30, true);
        pick(home, find(home, "Pick Photo"), path);
        // The progress dialog must be closed once the cut-out finishes.
        assertFalse(home.progressDialog.isShowing());
        Intent t = shadowOf(home).getNextStartedActivity();
        assertEquals(path + " 40x30", t.getStringExtra("path") + " " + t.getIntExtra("Photo_Width", 0) + "x" + t.getIntExtra("Photo_Height", 0));
        Bitmap cut = Act_Firstscreen.cutBitmap;
        // 0 is a fully transparent pixel: the white background is expected to be removed while the
        // red square at (20,15) stays.
        assertEquals(0, cut.getPixel(0, 0));
        assertEquals(Color.RED, cut.getPixel(20, 15));
        TouchActivity touch = Robolectric.buildActivity(TouchActivity.class, t).setup().get();
        assertNotNull(((ImageView) touch.findViewById(R.id.img_cutPhoto)).getDrawable());
        // An all-white picture, with nothing to cut out, must give a retry toast and start
        // nothing.
        pick(home, find(home, "Pick Photo"), png("u.png", 40, 30, false));
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // A path with no file behind it must give the select-picture toast and leave the dialog
        // closed.
        pick(home, find(home, "Pick Photo"), path + ".none");
        assertEquals(app.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(home.progressDialog.isShowing());
        // The dialog is shown first so the test can see that the failure listener closes it.
        home.progressDialog.show();
        new FirstScreenFailListener(home).onFailure(new Exception());
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void mainActivityCutOut_backGoesHome() throws IOException {
        Act_Firstscreen home = home(false);
        find(home, "Cut Photo").performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Cleared so the check below proves MainActivity made its own cut-out rather than reusing
        // the one from home.
        Act_Firstscreen.cutBitmap = null;
        String path = png("m.png", 40, 30, true);
        pick(main, main.findViewById(R.id.click), path);
        assertEquals(path, shadowOf(main).getNextStartedActivity().getStringExtra("path"));
        assertEquals(Color.RED, Act_Firstscreen.cutBitmap.getPixel(20, 15));
        assertNotNull(main.previewImage.getDrawable());
        pick(main, main.findViewById(R.id.click), path + ".none");
        assertEquals(app.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(main.progressDialog.isShowing());
        main.progressDialog.show();
        new MainFailListener(main).onFailure(new Exception());
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(main.progressDialog.isShowing());
        // Back must restart home as a fresh task, clearing the old one, and finish this screen.
        main.onBackPressed();
        Intent h = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Firstscreen.class.getName(), h.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, h.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void installReferrer() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        String ref = "com.android.vending.INSTALL_REFERRER";
        PackageStatusReceiver r = new PackageStatusReceiver();
        // A null intent, a wrong action and a referrer broadcast without extras must all be
        // ignored: nothing is stored or sent.
        r.onReceive(app, null);
        r.onReceive(app, new Intent("x").putExtra("referrer", "x"));
        r.onReceive(app, new Intent(ref));
        assertFalse(p.contains("REFERRER_DATE") || p.contains("REFERRER_DATA"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        // A date that is already stored must survive both broadcasts below.
        p.edit().putLong("REFERRER_DATE", 1).commit();
        app.sendBroadcast(new Intent(ref).putExtra("referrer", "first"));
        app.sendBroadcast(new Intent(ref).putExtra("referrer", "second"));
        // The broadcasts are only queued; idling the main looper runs the receiver for each.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first referrer is kept, yet each broadcast still sends one ACTION_UPDATE_DATA.
        assertEquals("first", p.getString("REFERRER_DATA", null));
        assertEquals(1, p.getLong("REFERRER_DATE", 0));
        assertEquals(2, shadowOf(app).getBroadcastIntents().stream().filter(i -> "ACTION_UPDATE_DATA".equals(i.getAction())).count());
    }

    @Test
    public void removeItem() {
        Global g = Global.instance;
        ImageItem item = new ImageItem();
        item.count = 2;
        g.items.add(item);
        // Indexes 1 and -1 are out of range and must change nothing. Index 0 removes the item and
        // lowers its count from 2 to 1.
        g.removeItem(1);
        g.removeItem(-1);
        g.removeItem(0);
        assertTrue(g.items.isEmpty());
        assertEquals(1, item.count);
    }

    @Test
    public void splashInterstitial() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // No ad is held before a load.
        assertNull(splash.interstitialAd);
        SplashLoadCallback callback = new SplashLoadCallback(splash);
        // The callback stores the loaded ad in the splash's field.
        InterstitialAd.load(splash, splash.getString(R.string.ads_interstial), new AdRequest.Builder().build(), callback);
        InterstitialAd ad = splash.interstitialAd;
        // Showing the ad, which ends in its dismissal, must clear the field.
        ad.show(splash);
        assertNull(splash.interstitialAd);
        // Restored so the failed load below can be seen to clear it again.
        splash.interstitialAd = ad;
        InterstitialAd.load(splash, "", new AdRequest.Builder().build(), callback);
        assertNull(splash.interstitialAd);
    }
}
