/*
 * Robolectric tests of three rules in Global and BitmapLoader: how gallery pictures are grouped,
 * when the network counts as available and how a loaded bitmap fits its bounds. The picture test
 * uses the media fixture shared with StartAndPickTest.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.*;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;

import callbacks.BitmapLoader;
import gallery.ImageItem;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The rules the start and pick screens rest on: the grouping of pictures, the network check and
 * the load bounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    /**
     * The application context stands in for the activity wherever these calls need one.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loadImages_newestFirst_noGifs_foldersInOrderOfNewest() throws Exception {
        StartAndPickTest.Media m = StartAndPickTest.media();
        Global g = Global.instance;
        g.loadImages();
        // The fixture's last cursor must be closed once loadImages has read it.
        assertTrue(m.last.isClosed());
        // Folder "2" comes before "1" because its newest picture is newer.
        assertEquals(Arrays.asList("2", "1"), g.folderIds);
        List<Object> camera = g.getImagesForBucket("1");
        assertEquals(StartAndPickTest.C, ((ImageItem) camera.get(0)).path);
        assertEquals(StartAndPickTest.A, ((ImageItem) camera.get(1)).path);
        // Asking for an unknown bucket gives an empty list, but still records that bucket as
        // selected.
        assertTrue(g.getImagesForBucket("3").isEmpty());
        assertEquals("3", g.selectedBucketId);
    }

    @Test
    public void isNetworkAvailable_needsValidatedActiveNetwork() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Internet alone is not enough; adding VALIDATED makes it pass, and an inactive default
        // network fails again.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        assertFalse(Global.isNetworkAvailable(app));
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        assertTrue(Global.isNetworkAvailable(app));
        shadowOf(cm).setDefaultNetworkActive(false);
        assertFalse(Global.isNetworkAvailable(app));
    }

    @Test
    public void load_fitsInsideBounds_keepsAspect_neverEnlarges() throws Exception {
        Uri uri = Uri.fromFile(new File(StartAndPickTest.png("big.png", 400, 200, true)));
        // Each case is {max width, max height, expected width, expected height} for a 400x200
        // image. At 100x100 the width limits, so it loads at 100x50. At 300x40 the height limits,
        // so it loads at 80x40. At 1000x1000 it stays 400x200, with no enlarging.
        int[][] cases = {{100, 100, 100, 50}, {300, 40, 80, 40}, {1000, 1000, 400, 200}};
        for (int[] c : cases) {
            Bitmap b = BitmapLoader.load(app, uri, c[0], c[1]);
            assertEquals(c[2], b.getWidth());
            assertEquals(c[3], b.getHeight());
        }
        // A missing file makes load return null.
        assertNull(BitmapLoader.load(app, Uri.fromFile(new File("/none.png")), 100, 100));
    }
}
