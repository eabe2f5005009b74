/*
 * Robolectric tests drive the neon touch screen with a 100x200 red cut-out and a 40x30 green photo
 * file. They check how the layers are fitted, how categories become tabs over one horizontal list
 * and how tabs and scrolling follow each other. They also cover a zipped frame downloaded from a
 * local HTTP server, pinch scaling, saving and two helpers: category offsets and unzipping. open()
 * runs before each test and leaves the screen set up with nothing pending on the main looper. The
 * static helpers at the end build solid bitmaps, read shown bitmaps and send multi-finger touch
 * events.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.sticker.CategoryGroup;
import app.sticker.ItemAdapter;
import app.sticker.ItemInfo;
import tabsync.SelectionState;
import tabsync.TabListener;
import tabsync.TabSyncHelper;
import util.ZipUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The neon screen on the default 320x470 mdpi screen: 130 px of bottom panel, a 52 px list
 * of 48 px rows 4 px apart (416 px in all, so it scrolls 96 px at most).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchActivityTest {
    /**
     * Set by open() before every test; tabs and list are the category tab bar and the horizontal
     * item list under it.
     */
    TouchActivity act;
    TabLayout tabs;
    RecyclerView list;

    @Before
    public void open() throws Exception {
        // AsyncTask background work then runs at once on the calling thread, so only results
        // posted to the main looper remain, and idle() drains those.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The cut-out must be set before the activity is built; its 100x200 size leads to the
        // 170x340 fit checked later.
        Act_Firstscreen.cutBitmap = solid(100, 200, Color.RED);
        // The photo goes to a real PNG file because the activity gets it only as a path extra; its
        // width of 40 later identifies it as the background.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(40, 30, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() takes the activity through create, start, resume and first layout.
        act = Robolectric.buildActivity(TouchActivity.class, new Intent().putExtra("path", photo.getPath())).setup().get();
        idle();
        tabs = act.findViewById(R.id.tabLayoutname);
        list = act.findViewById(R.id.recyclerViewbottomItem);
    }

    @Test
    public void opensWithPhotoBehindAndCutOutFitted() {
        // The background keeps the photo's own width of 40 and is not scaled like the cut-out.
        assertEquals(40, bitmap(act.findViewById(R.id.img_background)).getWidth());
        // 100x200 into 320 x (470 - 130) is scaled by 1.7
        Bitmap cut = bitmap(act.findViewById(R.id.img_cutPhoto));
        assertEquals(170, cut.getWidth());
        assertEquals(340, cut.getHeight());
        // The frame takes the fitted cut-out size, which is why a saved capture is also 170x340.
        FrameLayout frame = act.findViewById(R.id.main_frame);
        assertEquals(170, frame.getWidth());
        assertEquals(340, frame.getHeight());
    }

    @Test
    public void categoriesBecomeTabsOverOneList() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        // Tabs follow category order; the 8 items split Love 0 to 2, Party 3 and 4, Nature 5 to 7.
        assertEquals(Arrays.asList("Love", "Party", "Nature"), names);
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        assertEquals(8, adapter.getItemCount());
        assertEquals("Party", adapter.items.get(3).catName);
        assertEquals("Nature", adapter.items.get(5).catName);
        // drawn, every row stands whole inside the list, apart from the one before it, showing its preview
        View strip = list.getChildAt(0);
        // Draws the list's first child once so each row's corner pixel can be compared with the
        // preview image's first pixel.
        Bitmap drawn = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        int preview = BitmapFactory.decodeResource(act.getResources(), R.drawable.preview_square).getPixel(0, 0);
        for (int i = 0; i < 8; i++) {
            View row = list.getItemView(i);
            // Rows must be whole inside the list, and each must start right of the one before it,
            // since the 4 px gap separates them.
            assertTrue(row.getTop() >= 0 && row.getBottom() <= list.getHeight());
            assertTrue(i == 0 || row.getLeft() > list.getItemView(i - 1).getRight());
            assertEquals(preview, drawn.getPixel(row.getLeft() + 4, row.getTop() + 4));
        }
    }

    @Test
    public void tabsAndListKeepInStep() {
        // Party starts at row 3, as far as the list scrolls
        tabs.getTabAt(1).view.performClick();
        idle();
        // Party's start is 3 x 52 = 156 px, but the list scrolls at most 416 - 320 = 96 px, so it
        // stops at 96.
        assertEquals(96, list.getScrollX());
        // A touch down, scroll and touch up count as a user drag: at 40 px row 0 (Love) leads, so
        // tab 0 is chosen and the list is not moved again.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.scrollTo(40, 0);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(40, list.getScrollX());
    }

    @Test
    public void syncStates() {
        // The helper is reached through the first tab listener so that its selection state can be
        // read directly.
        TabSyncHelper helper = ((TabListener) tabs.selectedListeners.get(0)).helper;
        assertSame(SelectionState.Initial.INSTANCE, helper.selection.state);
        // a chosen target holds the tab even where the list can't bring it to the start
        tabs.getTabAt(2).select();
        // Nature's first row is 3 + 2 = 5; at the 96 px limit row 1 (52 to 104) is first visible
        // instead.
        assertEquals(5, ((SelectionState.Target) helper.selection.state).index);
        assertEquals(1, list.findFirstVisibleItemPosition());
        // Scrolling to 86 px leaves Love row 1 in front, yet tab 2 stays because the Target state
        // still holds.
        list.scrollBy(-10, 0);
        assertEquals(2, tabs.getSelectedTabPosition());
        // dragging hands the list back to the user
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(helper.targetIndex);
        assertSame(SelectionState.None.INSTANCE, helper.selection.state);
        // Now at 76 px the leading Love row selects tab 0 again.
        list.scrollBy(-10, 0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void tappedItemShowsItsFrame() throws Exception {
        // The zip is built in memory with a 20 px wide back image and a 30 px wide front image, so
        // the widths tell which file ended up where.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("back.webp"));
            solid(20, 10, Color.BLUE).compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, z);
            z.putNextEntry(new ZipEntry("front.webp"));
            solid(30, 15, Color.YELLOW).compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, z);
        }
        // An array lets the handler lambda read the status each round sets.
        int[] status = {200};
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // A length of -1 tells HttpServer that no body follows, as with the 404 rounds.
            x.sendResponseHeaders(status[0], status[0] == 200 ? zip.size() : -1);
            x.getResponseBody().write(status[0] == 200 ? zip.toByteArray() : new byte[0]);
            x.close();
        });
        server.start();
        ((ItemAdapter) list.getAdapter()).items.get(4).bg = "http://127.0.0.1:" + server.getAddress().getPort() + "/Neon/frame.zip";
        // downloaded; then a 404 and a closed port show what the folder still holds
        for (int round = 0; round < 3; round++) {
            // Round 0 answers 200, rounds 1 and 2 answer 404, and round 2 also has the server
            // stopped.
            status[0] = round == 0 ? 200 : 404;
            if (round == 2) {
                server.stop(0);
            }
            // Clearing both static image views makes each round prove the images were set again.
            TouchActivity.mback.setImageDrawable(null);
            TouchActivity.img_front.setImageDrawable(null);
            list.getItemView(4).performClick();
            // The progress dialog is up right after the tap and is gone once the posted work has
            // run.
            assertTrue(TouchActivity.mPDialog.isShowing());
            idle();
            assertFalse(TouchActivity.mPDialog.isShowing());
            // In rounds 1 and 2 these sizes can only come from files kept after round 0.
            assertEquals(20, bitmap(TouchActivity.mback).getWidth());
            assertEquals(30, bitmap(TouchActivity.img_front).getWidth());
            // Only the unzipped images are expected to remain, not the downloaded archive.
            assertFalse(new File(Global.selectedPath, "frame.zip").exists());
        }
    }

    @Test
    public void pinchScalesBothLayers() {
        ImageView front = act.findViewById(R.id.imageView);
        ImageView back = act.findViewById(R.id.img_bck);
        front.setImageBitmap(solid(20, 10, Color.BLUE));
        back.setImageBitmap(solid(20, 10, Color.BLUE));
        // The first finger goes down at (50, 100).
        pinch(front, MotionEvent.ACTION_DOWN, 1, 0);
        // The pointer index in the action's upper bits marks the second finger, which lands 200 px
        // to the right.
        pinch(front, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200);
        pinch(front, MotionEvent.ACTION_MOVE, 2, 250);
        pinch(front, MotionEvent.ACTION_MOVE, 2, 500);
        // After the spread moves to 250 and then 500 px, the test expects a scale of 0.8 in the
        // field and in the front matrix.
        assertEquals(0.8f, act.scale, 1e-4f);
        float[] v = new float[9];
        front.getImageMatrix().getValues(v);
        assertEquals(0.8f, v[Matrix.MSCALE_X], 1e-4f);
        // Both layers must end with an equal matrix, so they stay lined up.
        assertEquals(front.getImageMatrix(), back.getImageMatrix());
    }

    @Test
    public void scaleIsClamped() {
        // The listener is called directly with fixed factors from factor(), without any touch
        // events.
        TouchActivity.ScaleListener l = act.new ScaleListener();
        // A factor of 100 is clamped to the upper limit of 10; then 10 x 1e-4 = 0.001 is raised to
        // the lower limit of 0.1.
        l.onScale(factor(100f));
        assertEquals(10f, act.scale, 0f);
        l.onScale(factor(1e-4f));
        assertEquals(0.1f, act.scale, 0f);
    }

    @Test
    public void saveCapturesFrameAndOpensEditor() {
        act.findViewById(R.id.btnSave).performClick();
        assertEquals(170, Global.bitmap.getWidth());
        assertEquals(340, Global.bitmap.getHeight());
        // The centre pixel of the 170x340 capture, (85, 170), comes from the red cut-out.
        assertEquals(Color.RED, Global.bitmap.getPixel(85, 170));
        assertEquals(Activity_Square.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void indexOffsetsArePrefixSums() {
        // Group sizes 3, 0 and 2 give the offsets 0, 3, 3, 5: an empty group shares its start with
        // the next one, and the last value is the total.
        List<CategoryGroup> cats = Arrays.asList(group(3), group(0), group(2));
        assertEquals(Arrays.asList(0, 3, 3, 5), TouchActivity.computeIndexOffsets(act, cats));
        assertEquals(Arrays.asList(0, 3, 3, 5), act.indexOffsets);
    }

    @Test
    public void unzipWritesEveryEntry() throws Exception {
        File zip = File.createTempFile("unz", ".zip");
        // The target folder is the zip's path without its ".zip".
        File dir = new File(zip.getPath().replace(".zip", ""));
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            // The "empty/" entry must become a folder, and "a/b/c.txt" needs its parent folders
            // created.
            z.putNextEntry(new ZipEntry("empty/"));
            z.putNextEntry(new ZipEntry("a/b/c.txt"));
            z.write("hi".getBytes());
            z.putNextEntry(new ZipEntry("d.txt"));
            z.write("yo".getBytes());
        }
        ZipUtil.unzip(zip.getPath(), dir + File.separator);
        assertTrue(new File(dir, "empty").isDirectory());
        assertEquals("hi", Files.readString(new File(dir, "a/b/c.txt").toPath()));
        assertEquals("yo", Files.readString(new File(dir, "d.txt").toPath()));
    }

    static void idle() {
        // Runs every task that is due on the main looper, including results of AsyncTasks started
        // by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static Bitmap bitmap(View v) {
        // Works only when the view is an ImageView showing a BitmapDrawable, otherwise the cast
        // fails.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    static CategoryGroup group(int n) {
        // The n entries are one shared ItemInfo, copied into a list that can still change.
        return new CategoryGroup("c", new ArrayList<>(Collections.nCopies(n, new ItemInfo())));
    }

    ScaleGestureDetector factor(float f) {
        // A null listener is enough, since only getScaleFactor is overridden and read.
        return new ScaleGestureDetector(act, null) {
            @Override
            public float getScaleFactor() {
                return f;
            }
        };
    }

    /** Sends an event of `count` fingers, the second `span` px right of the first. */
    static void pinch(View v, int action, int count, float span) {
        // Pointer ids run from 0 to count - 1, all at y = 100, with x = 50 + i * span.
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = 50 + i * span;
            c[i].y = 100;
        }
        // Meta state, buttons, device, edge flags, source and flags are 0 and precision is 1, so
        // only the pointers and action matter.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
