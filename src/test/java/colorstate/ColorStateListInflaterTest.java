/*
 * Checks ColorStateListInflater against color selector resources, and checks the color math it
 * relies on. Each inflation test reads an XML resource through the application's Resources. lStar
 * recomputes CIE L* from an ARGB color with ColorMath's matrix and linearization, so lightness can
 * be checked without the inflater. The CAM16 and grey tests call CamAppearance and ColorMath
 * directly.
 */
package colorstate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Xml;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ColorStateListInflaterTest {
    private static ColorStateList inflate(int id) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        return ColorStateListInflater.createFromXml(res, res.getXml(id), null);
    }

    /**
     * Takes Y from the matrix's second row over the linearized channels and divides it by 100. It
     * then applies the CIE L* curve: linear with slope 24389/27 below 216/24389, and
     * 116·cbrt(Y)−16 above it, so Y = 1 gives 100.
     */
    private static double lStar(int color) {
        float[][] m = ColorMath.SRGB_TO_XYZ;
        double y = (m[1][0] * ColorMath.linearized(Color.red(color)) + m[1][1] * ColorMath.linearized(Color.green(color)) + m[1][2] * ColorMath.linearized(Color.blue(color))) / 100.0;
        return y <= 216.0 / 24389.0 ? y * 24389.0 / 27.0 : 116.0 * Math.cbrt(y) - 16.0;
    }

    @Test
    public void statesAndColorsFollowItemsInOrder() throws Exception {
        ColorStateList csl = inflate(R.color.cs_states);
        // A negative id means that state must be absent. The last item has no states, so it
        // matches anything and acts as the default.
        assertArrayEquals(new int[][]{{-android.R.attr.state_checked, android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}}, csl.getStates());
        assertArrayEquals(new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}, csl.getColors());
    }

    @Test
    public void alphaScalesRoundedAndClampedAndroidAlphaFirst() throws Exception {
        assertArrayEquals(new int[]{0x80FF0000, 0x20FF0000, 0xFFFF0000}, inflate(R.color.cs_alpha).getColors());
    }

    @Test
    public void lStarSetsLightnessKeepingHue() throws Exception {
        int[] colors = inflate(R.color.cs_lstar).getColors();
        // The item keeps its alpha of 0x80 while lStar changes only lightness. L* lands within 0.2
        // of 70, and the CAM16 hue stays within 1.5 degrees of the source 0xFF3366CC.
        assertEquals(0x80, colors[0] >>> 24);
        assertEquals(70.0, lStar(colors[0]), 0.2);
        assertEquals(CamAppearance.fromColor(0xFF3366CC).hue, CamAppearance.fromColor(colors[0]).hue, 1.5);
        assertEquals(ColorMath.colorFromLStar(60f), colors[1]);
        assertEquals(0xFF3366CC, colors[2]);
    }

    @Test
    public void nestedSelectorGivesDefaultAndBadFilesThrow() throws Exception {
        assertArrayEquals(new int[]{0xFF0000FF, 0xFF000000}, inflate(R.color.cs_nested).getColors());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Neither text is a selector: one has a different root tag and the other has no start tag
        // at all. Both must throw XmlPullParserException.
        for (String xml : new String[]{"<shape/>", "<!-- none -->"}) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            assertThrows(XmlPullParserException.class, () -> ColorStateListInflater.createFromXml(res, parser, null));
        }
    }

    @Test
    public void cam16RoundTripsAndMatchesModel() {
        for (int color : new int[]{0xFFFF0000, 0xFF3366CC, 0xFF00FF00, 0xFFFFFFFF, 0xFF000000}) {
            CamAppearance cam = CamAppearance.fromColor(color);
            // Converting a color to lightness, chroma and hue and back under ViewingSetup.DEFAULT
            // must give the same ARGB int, white and black included.
            assertEquals(color, CamAppearance.fromJch(cam.lightness, cam.chroma, cam.hue).toColor(ViewingSetup.DEFAULT));
        }
        // Red under the default conditions: J 46.4, C 113.4, h 27.4.
        CamAppearance red = CamAppearance.fromColor(0xFFFF0000);
        assertEquals(46.45, red.lightness, 0.05);
        assertEquals(113.36, red.chroma, 0.05);
        assertEquals(27.41, red.hue, 0.05);
    }

    @Test
    public void colorFromLStarIsGreyOfThatLStar() {
        // Runs nine steps: 0, 12.5, … 100. Each result must be grey (red and green equal the low
        // byte, which is blue), opaque, and within 0.3 of the requested L*.
        for (float l = 0f; l <= 100f; l += 12.5f) {
            int grey = ColorMath.colorFromLStar(l);
            assertEquals(grey & 0xFF, Color.red(grey));
            assertEquals(grey & 0xFF, Color.green(grey));
            assertEquals(0xFF, grey >>> 24);
            assertEquals(l, lStar(grey), 0.3);
        }
    }
}
