/*
 * Exercises the sticker editor activity, text entry and share screens through Robolectric, with
 * native graphics so bitmaps hold real pixels. setUp starts a local HttpServer that the download
 * and JSON tests reach through its chosen port, and makes AsyncTask work run inline so that idle()
 * on the main looper delivers the results. Tests share state through statics: Global's bitmaps and
 * flags, StickerCache.paths, and the latest toast or dialog the shadows record. That is why open
 * sets Global.bitmap before building the activity. Helpers build touch events, draw stickers
 * before their handle rectangles are read, and read scale and position back from the sticker
 * matrix.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import app.sticker.JsonFetcher;
import app.sticker2.DownloadStickerAdapter;
import app.sticker2.StickerView;
import cache.StickerCache;
import com.sun.net.httpserver.HttpServer;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.TextStickerViews.Activity_Text;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The editor as a user drives it, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    HttpServer server;
    /**
     * Controller of the last activity that open built; textComesBackAsSelectedSticker uses it to
     * pause and resume the editor.
     */
    ActivityController<Activity_Square> ctl;

    @Before
    public void setUp() throws Exception {
        // Background work runs at once on the calling thread, and whatever it posts to the main
        // looper waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port, which tests read back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            if (p.startsWith("/cut")) {
                // the connection drops partway through the picture
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(png(bmp(60, 60, Color.RED)), 0, 50);
                ex.getResponseBody().flush();
                throw new java.io.IOException("cut");
            }
            byte[] b = p.endsWith(".png") ? png(bmp(60, 60, Color.RED))
                    : p.endsWith(".json") ? "{\"Applications\":[{\"Sticker\":\"a\"}]}".getBytes() : "no json".getBytes();
            ex.sendResponseHeaders(p.startsWith("/gone") ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static Context app() { return RuntimeEnvironment.getApplication(); }

    /**
     * Runs every task queued on the paused main looper, such as posted AsyncTask results and
     * dialog callbacks.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static Bitmap bmp(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * PNG is lossless, so quality 100 changes nothing and the pixels decode back exactly.
     */
    static byte[] png(Bitmap b) {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
        return o.toByteArray();
    }

    /**
     * Creates the parent folders, writes the PNG over any file already there, and returns the same
     * File.
     */
    static File file(File f, Bitmap b) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(png(b)); }
        return f;
    }

    /**
     * Rewrites the active network's capabilities: on gives INTERNET and VALIDATED, off gives an
     * empty set.
     */
    static void net(boolean on) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    Activity_Square open(Bitmap picture) {
        // Set before the build, because the screen shows this exact instance, as
        // opensWithPictureFittedToScreenWidth checks.
        Global.bitmap = picture;
        ctl = Robolectric.buildActivity(Activity_Square.class).setup();
        return ctl.get();
    }

    static View row(Activity_Square a, int i) {
        // Builds a new row for item i with no view to reuse, and returns its sticker image view,
        // the view that tests click.
        return a.stickerGrid.getAdapter().getView(i, null, a.stickerGrid).findViewById(R.id.imgStickerItem);
    }

    static MotionEvent ev(int action, float... xy) {
        // One pointer per x,y pair, with ids 0, 1, …, so ev(ACTION_MOVE, 100, 150, 300, 150) has
        // two pointers. The action may carry a pointer index in its upper bits, as
        // ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT) does for the second finger.
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static StickerView drawn(StickerView s) {
        // Tests draw a sticker onto a 320x470 canvas before reading its zoomRect, flipRect or
        // deleteRect, and before hit tests.
        s.draw(new Canvas(bmp(320, 470, 0)));
        return s;
    }

    static float[] m(StickerView s) {
        // Row-major 3x3 values: [0] and [3] are the transformed x axis, and [2] and [5] are the
        // translation.
        float[] f = new float[9];
        s.matrix.getValues(f);
        return f;
    }

    /**
     * Length of the transformed x axis, so rotation does not change it. At 90 degrees with scale
     * 2, [0] is 0 and [3] is 2, which gives 2.
     */
    static float scale(StickerView s) { return (float) Math.hypot(m(s)[0], m(s)[3]); }

    static void tap(StickerView s, Rect r) {
        s.onTouchEvent(ev(ACTION_DOWN, r.exactCenterX(), r.exactCenterY()));
        s.onTouchEvent(ev(ACTION_UP, r.exactCenterX(), r.exactCenterY()));
    }

    // A picture with a white background and a red figure, as the 2020 picker hands it over.
    static Intent picked(String name, boolean figure) throws Exception {
        // A 600x2 white strip; with figure set, columns 200 to 399 are red. The file's path goes
        // in the "imgUrl" extra handed to request 2020.
        Bitmap b = bmp(600, 2, Color.WHITE);
        if (figure) new Canvas(b).drawRect(200, 0, 400, 2, paint(Color.RED));
        return new Intent().putExtra("imgUrl", file(new File(app().getCacheDir(), name), b).getPath());
    }

    static Paint paint(int c) {
        Paint p = new Paint();
        p.setColor(c);
        return p;
    }

    @Test
    public void opensWithPictureFittedToScreenWidth() {
        // A 100x50 picture is 2:1, so the frame takes the screen width and half of it as height;
        // for example, 320 wide gives 160.
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        int w = a.getResources().getDisplayMetrics().widthPixels;
        assertEquals(w, a.imageFrame.getLayoutParams().width);
        assertEquals(w / 2, a.imageFrame.getLayoutParams().height);
        assertSame(Global.bitmap, ((BitmapDrawable) a.photoView.getDrawable()).getBitmap());
    }

    @Test
    public void stickerDialogOffline() throws Exception {
        // With no network the sticker dialog shows its no-internet panel. Refresh only shows a
        // toast, and the close button dismisses the dialog.
        net(false);
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        a.stickerButton.performClick();
        assertEquals(View.VISIBLE, a.stickerDialog.findViewById(R.id.rel_nointernet).getVisibility());
        a.stickerDialog.findViewById(R.id.txt_Reffresh).performClick();
        idle();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        a.stickerDialog.findViewById(R.id.img_close).performClick();
        assertFalse(a.stickerDialog.isShowing());

        // A sticker already saved in the sticker folder is listed even offline, with the panel
        // hidden. Picking it adds one sticker in edit mode and closes the dialog.
        file(new File(Global.getStickerDir(a), "s.png"), bmp(60, 60, Color.RED));
        a.stickerButton.performClick();
        assertEquals(View.GONE, a.stickerDialog.findViewById(R.id.rel_nointernet).getVisibility());
        row(a, 0).performClick();
        assertEquals(1, a.stickerViews.size());
        assertTrue(a.selectedSticker.inEdit);
        assertFalse(a.stickerDialog.isShowing());
    }

    @Test
    public void stickerDialogOnlineDownloads() {
        net(true);
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        a.stickerButton.performClick();
        idle();
        DownloadStickerAdapter adapter = (DownloadStickerAdapter) a.stickerGrid.getAdapter();
        // After the queued work runs, the grid has no items and the loading text is hidden.
        assertEquals(0, adapter.getCount());
        assertEquals(View.GONE, a.loadingText.getVisibility());

        // Adding a URL to StickerCache.paths makes the adapter list it as an item not yet
        // downloaded, with its download badge visible.
        StickerCache.paths.add("http://127.0.0.1:" + server.getAddress().getPort() + "/neon1.png");
        View item = row(a, 0);
        assertEquals(View.VISIBLE, ((View) item.getParent()).findViewById(R.id.img_dowenoad).getVisibility());
        // A click while offline only shows a toast. Online, the same row downloads neon1.png into
        // the sticker folder, adds one sticker and closes the dialog.
        net(false);
        item.performClick();
        idle();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.stickerViews.size());
        net(true);
        item.performClick();
        idle();
        assertTrue(new File(Global.getStickerDir(a), "neon1.png").isFile());
        assertEquals(1, a.stickerViews.size());
        assertFalse(a.stickerDialog.isShowing());
        // a failed or cut-off download adds nothing and leaves no file behind
        for (String name : new String[]{"gone/neon2.png", "cut/neon3.png"}) {
            StickerCache.paths.add("http://127.0.0.1:" + server.getAddress().getPort() + "/" + name);
            // The item just added sits at the last index of paths.
            row(a, StickerCache.paths.size() - 1).performClick();
            idle();
            assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(Global.getStickerDir(a), name.substring(name.indexOf('/') + 1)).exists());
        }
        assertEquals(1, a.stickerViews.size());
    }

    @Test
    public void stickerGestures() throws Exception {
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        // Each 2020 result adds a sticker and selects it, so s1 leaves edit mode when s2 arrives.
        a.onActivityResult(2020, Activity.RESULT_OK, picked("p.png", true));
        StickerView s1 = a.selectedSticker;
        a.onActivityResult(2020, Activity.RESULT_OK, picked("p.png", true));
        StickerView s2 = a.selectedSticker;
        assertFalse(s1.inEdit);
        // Both get a known 100x100 bitmap so that the numbers below hold.
        s2.setImageBitmap(bmp(100, 100, Color.RED));
        s1.setImageBitmap(bmp(100, 100, Color.RED));
        // Touching the other sticker moves edit mode to it, and a drag moves it.
        drawn(s1).onTouchEvent(ev(ACTION_DOWN, 160, 160));
        assertSame(s1, a.selectedSticker);
        assertTrue(s1.inEdit);
        assertFalse(s2.inEdit);
        s1.onTouchEvent(ev(ACTION_MOVE, 170, 180));
        s1.onTouchEvent(ev(ACTION_UP, 170, 180));
        // The 10,20 drag from (160,160) leaves the translation at (80,90).
        assertEquals(80, m(s1)[2], 0.01);
        assertEquals(90, m(s1)[5], 0.01);
        // Pinch: twice the finger distance grows it by 9%.
        s1.onTouchEvent(ev(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 150, 150, 250, 150));
        s1.onTouchEvent(ev(ACTION_MOVE, 100, 150, 300, 150));
        // Fingers held still keep the size.
        s1.onTouchEvent(ev(ACTION_MOVE, 100, 150, 300, 150));
        s1.onTouchEvent(ev(ACTION_UP, 100, 150));
        assertEquals(1.8 * 1.09, scale(s1), 0.001);
        // The zoom handle turns the sticker by twice the finger's turn and scales it.
        Rect z = drawn(s1).zoomRect;
        // side is the zoom handle's x offset from the sticker's origin. The finger goes from the
        // handle to a point straight below the origin, 1.2 × side away.
        float x1 = m(s1)[2], y1 = m(s1)[5], side = z.exactCenterX() - x1;
        s1.onTouchEvent(ev(ACTION_DOWN, z.exactCenterX(), z.exactCenterY()));
        s1.onTouchEvent(ev(ACTION_MOVE, x1, y1 + side * 1.2f));
        s1.onTouchEvent(ev(ACTION_UP, x1, y1 + side * 1.2f));
        assertEquals(90, Math.toDegrees(Math.atan2(m(s1)[3], m(s1)[0])), 2);
        // 1.962 is the scale left by the earlier pinch.
        assertEquals(1.962 * 0.86 / 0.707, scale(s1), 0.05);
        // Turned, it still shrinks under a pinch.
        float turned = scale(s1);
        // The pointers go from 200 px apart to 100; halving the spread shrinks the scale by 4.5%.
        drawn(s1).onTouchEvent(ev(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 300, 300, 300));
        s1.onTouchEvent(ev(ACTION_MOVE, 100, 300, 200, 300));
        s1.onTouchEvent(ev(ACTION_UP, 100, 300));
        assertEquals(turned * 0.955, scale(s1), 0.001);
        // Flip mirrors it.
        tap(drawn(s1), s1.flipRect);
        assertTrue(s1.flipped);
        // A negative determinant of the matrix's 2x2 part means a mirrored image.
        assertEquals(-1, Math.signum(m(s1)[0] * m(s1)[4] - m(s1)[1] * m(s1)[3]), 0);
        // Tapping the photo clears edit mode and hides the handles; once selected again, delete
        // removes the sticker.
        a.photoView.performClick();
        assertFalse(s1.inEdit);
        Rect d = drawn(s1).deleteRect, f = s1.flipRect;
        // Out of edit mode the delete handle does nothing. A touch midway between the delete and
        // flip handles selects the sticker again.
        tap(s1, d);
        assertTrue(a.stickerViews.contains(s1));
        s1.onTouchEvent(ev(ACTION_DOWN, (d.exactCenterX() + f.exactCenterX()) / 2, (d.exactCenterY() + f.exactCenterY()) / 2));
        assertTrue(s1.inEdit);
        tap(drawn(s1), s1.deleteRect);
        // Delete takes the sticker out of its parent view and out of stickerViews, and leaves s2
        // in place.
        assertNull(s1.getParent());
        assertFalse(a.stickerViews.contains(s1));
        assertTrue(a.stickerViews.contains(s2));
    }

    @Test
    public void textComesBackAsSelectedSticker() {
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        // The text button opens Activity_Text. An empty text only shows a toast and keeps that
        // screen open; a text closes it.
        a.textButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Text.class.getName(), next.getComponent().getClassName());
        Activity_Text t = Robolectric.buildActivity(Activity_Text.class, next).setup().get();
        t.doneButton.performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        t.textInput.setText("Neon");
        t.doneButton.performClick();
        assertTrue(t.isFinishing());
        // The editor picks up the result on resume: one sticker showing Global.thumbnail, selected
        // and in edit mode, wider than tall for a one-word text, with Global.flag false
        // afterwards.
        ctl.pause().resume();
        assertEquals(1, a.stickerViews.size());
        assertSame(Global.thumbnail, a.selectedSticker.bitmap);
        assertTrue(a.selectedSticker.inEdit);
        assertTrue(Global.thumbnail.getWidth() > Global.thumbnail.getHeight());
        assertFalse(Global.flag);
    }

    static AlertDialog yes(String message) {
        // Checks the newest AlertDialog's message, presses its positive button, and runs whatever
        // that queues on the main looper.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return d;
    }

    @Test
    public void saveWritesCroppedJpegAndOpensShare() throws Exception {
        net(true);
        // A transparent 100x50 picture with red only in x 25 to 74. The saved picture keeps just
        // the red half: about half the frame's width and its full height.
        Bitmap pic = bmp(100, 50, 0);
        new Canvas(pic).drawRect(25, 0, 75, 50, paint(Color.RED));
        Activity_Square a = open(pic);
        // The interstitialAd field is set on open and is null after the save.
        assertNotNull(a.interstitialAd);
        a.saveButton.performClick();
        yes("Are you sure want to save?");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The JPEG lands in a folder under the public DCIM directory, and the share screen gets
        // its path as data.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "NeonPhotoEditor"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        int half = a.imageFrame.getWidth() / 2;
        assertEquals(half, o.outWidth, 4);
        assertEquals(a.imageFrame.getHeight(), o.outHeight, 3);
        assertNull(a.interstitialAd);

        // A folder that can't be made means a frame that can't be written.
        saved.delete();
        saved.getParentFile().delete();
        // A plain file now takes the folder's place, so the folder can't be made. Saving then
        // fails with a toast and no share screen.
        file(saved.getParentFile(), bmp(1, 1, 0));
        a.saveButton.performClick();
        yes("Are you sure want to save?");
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backAsksThenCloses() {
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        // Back only asks; the activity finishes once the positive button is pressed.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        yes("Are you sure want to back?");
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickerResults() throws Exception {
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        // Only the red figure is kept: pixel (0,0) of the result is red, where the strip was
        // white. The progress dialog is gone once the result is in.
        a.onActivityResult(2020, Activity.RESULT_OK, picked("p.png", true));
        assertEquals(1, a.stickerViews.size());
        assertSame(Global.cachedBitmap, a.selectedSticker.bitmap);
        assertEquals(Color.RED, Global.cachedBitmap.getPixel(0, 0));
        assertFalse(a.progressDialog.isShowing());
        // An all-white strip has no figure, so it shows "Fail" and adds nothing.
        a.onActivityResult(2020, Activity.RESULT_OK, picked("blank.png", false));
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.stickerViews.size());

        File bg = file(new File(app().getCacheDir(), "bg.png"), bmp(40, 80, Color.GREEN));
        // Request 1000 with a "path" extra replaces the background: a 40x80 picture makes the
        // frame twice as tall as the screen is wide.
        a.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("path", bg.getPath()));
        int w = a.getResources().getDisplayMetrics().widthPixels;
        assertEquals(w, a.imageFrame.getLayoutParams().width);
        assertEquals(w * 2, a.imageFrame.getLayoutParams().height);
        assertEquals(40, ((BitmapDrawable) a.photoView.getDrawable()).getBitmap().getWidth());

        // A missing file hides the progress dialog and asks for a picture.
        a.onActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("imgUrl", "/none.png"));
        assertFalse(a.progressDialog.isShowing());
        assertEquals(app().getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropToContentTrimsTransparentBorder() {
        Activity_Square a = open(bmp(100, 50, Color.BLUE));
        Bitmap src = bmp(20, 20, Color.TRANSPARENT);
        // Red covers x 5 to 14 and y 8 to 15, so the crop is 10x8 with red at its corner. A fully
        // transparent bitmap comes back as the same instance.
        new Canvas(src).drawRect(5, 8, 15, 16, paint(Color.RED));
        Bitmap out = a.cropToContent(src);
        assertEquals(Color.RED, out.getPixel(0, 0));
        assertEquals(10, out.getWidth());
        assertEquals(8, out.getHeight());
        Bitmap empty = bmp(20, 20, Color.TRANSPARENT);
        assertSame(empty, a.cropToContent(empty));
    }

    @Test
    public void stickerHitTestAndScaleLimits() {
        StickerView s = new StickerView(app());
        s.setImageBitmap(bmp(100, 100, Color.RED));
        assertEquals(0.4f, s.minScale, 0.001);
        assertEquals(3.2f, s.maxScale, 0.001);
        // A touch at (20,400) misses the drawn sticker and returns false; one at (200,120) hits it
        // and starts a drag.
        assertFalse(drawn(s).onTouchEvent(ev(ACTION_DOWN, 20, 400)));
        assertFalse(s.dragging);
        assertTrue(s.onTouchEvent(ev(ACTION_DOWN, 200, 120)));
        assertTrue(s.dragging);
        // Each pass sends the second finger down again at a 100 px spread and moves it to d, which
        // is ×1.3 or ×0.7. After 120 passes the scale sits at maxScale or minScale and goes no
        // further.
        for (float d : new float[]{130, 70}) {
            for (int i = 0; i < 120; i++) {
                s.onTouchEvent(ev(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 60, 300, 160, 300));
                drawn(s).onTouchEvent(ev(ACTION_MOVE, 60, 300, 60 + d, 300));
            }
            float sc = scale(s), lim = d > 100 ? s.maxScale : s.minScale;
            assertEquals(lim, sc, lim * 0.05);
        }
        StickerView small = new StickerView(app());
        small.setImageBitmap(bmp(20, 30, Color.RED));
        assertEquals(1, small.minScale, 0);
        small.setImageBitmap(bmp(400, 30, Color.RED));
        assertEquals(1, small.maxScale, 0);
    }

    @Test
    public void jsonFetcherReadsOrGivesNull() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonFetcher f = new JsonFetcher();
        // Only a JSON body gives an object. A 404 or a non-JSON body gives null, and so does the
        // last address.
        assertEquals("a", f.fetchJson(base + "/s.json").getJSONArray("Applications").getJSONObject(0).getString("Sticker"));
        assertNull(f.fetchJson(base + "/gone.json"));
        assertNull(f.fetchJson(base + "/text"));
        assertNull(f.fetchJson(Activity_Creation.decrypt("/3uNPkh0==") + "MyNeonSticker/Sticker.json"));
    }

    static Activity_Share share(File f) {
        // The saved file's path becomes the share screen's data URI.
        return Robolectric.buildActivity(Activity_Share.class, new Intent().setData(Uri.parse(f.getPath()))).setup().get();
    }

    @Test
    public void shareShowsAndSharesSavedPicture() throws Exception {
        File f = file(new File(app().getCacheDir(), "saved.jpg"), bmp(30, 20, Color.RED));
        Activity_Share s = share(f);
        assertEquals(30, ((BitmapDrawable) s.imageView.getDrawable()).getBitmap().getWidth());
        s.shareButton.performClick();
        Intent c = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // The prompt's views in order: title, stars, feedback, rate, later, close.
    static ViewGroup prompt() {
        // Opening a share screen shows the rate prompt even for a missing picture. The returned
        // group is the prompt's root inside the dialog's content frame.
        share(new File("/none.jpg"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    static View star(ViewGroup p, int i) { return ((ViewGroup) p.getChildAt(1)).getChildAt(i); }

    static boolean lit(ViewGroup p, int i) {
        // A star counts as lit when its bitmap equals ic_star_active pixel for pixel.
        Bitmap on = BitmapFactory.decodeResource(app().getResources(), R.drawable.ic_star_active);
        return ((BitmapDrawable) ((ImageButton) star(p, i)).getDrawable()).getBitmap().sameAs(on);
    }

    @Test
    public void ratePrompt() {
        ViewGroup p = prompt();
        // on the 320 px screen all five stars stand whole inside the prompt
        idle();
        for (int i = 0; i < 5; i++) {
            assertTrue(star(p, i).getWidth() > 0 && star(p, i).getRight() <= p.getChildAt(1).getWidth());
        }
        Button rate = (Button) p.getChildAt(3);
        assertFalse(rate.isEnabled());
        // The third star lights stars one to three, enables rate and shows the feedback note,
        // since three is below the threshold of four.
        star(p, 2).performClick();
        assertTrue(lit(p, 0) && lit(p, 2) && !lit(p, 3));
        assertTrue(rate.isEnabled());
        assertEquals("Rate", rate.getText().toString());
        assertEquals(View.VISIBLE, p.getChildAt(2).getVisibility());
        // Later and close each dismiss the prompt, and the next share screen still shows one.
        p.getChildAt(4).performClick();
        assertFalse(p.isAttachedToWindow());
        p = prompt();
        p.getChildAt(5).performClick();
        assertFalse(p.isAttachedToWindow());
        p = prompt();
        star(p, 1).performClick();
        // Two stars and rate give the thanks toast. After that a new share screen opens no dialog,
        // so the latest dialog stays the same.
        p.getChildAt(3).performClick();
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isAttachedToWindow());
        Dialog last = ShadowDialog.getLatestDialog();
        share(new File("/none.jpg"));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateThresholdOpensMarket() {
        ViewGroup p = prompt();
        star(p, 3).performClick();
        assertEquals(View.GONE, p.getChildAt(2).getVisibility());
        // checkActivities(true) makes startActivity fail when no activity can handle the intent,
        // which brings up the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        p.getChildAt(3).performClick();
        assertEquals(" unable to find google play app", ShadowToast.getTextOfLatestToast());
        // Clearing the prefs puts SP_KEY_RATE_APP back to its default of true, so show() opens the
        // prompt again.
        app().getSharedPreferences("SP_RATE_LIBRARY", 0).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        p = prompt();
        star(p, 4).performClick();
        p.getChildAt(3).performClick();
        // Five stars reach the threshold and open the market page for this package.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), market.getData());
    }
}
