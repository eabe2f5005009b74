/*
 * Builds a ColorStateList from a "selector" XML resource. createFromXml moves the parser to the
 * first start tag and passes it to parseColorStateList. That method walks the item elements one
 * level below the selector and reads each item's color, alpha and L* attributes, using the theme
 * when one is given. It turns every other attribute of the item into a state spec, optionally
 * rescales alpha and lightness, and collects color/state pairs in growing arrays. A color that
 * points at a non-color resource is parsed recursively through createFromXml, and that list's
 * default color is used.
 */
package colorstate;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

import compat.PlatformVersion;
import mathutil.RangeUtil;
import styleable.ColorStateItemAttrs;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {

/**
 * Holds one TypedValue per thread, created on first use in parseColorStateList and reused for
 * every item's resource lookup, so items do not each allocate one.
 */
public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

/**
 * Precondition: parser sits on the root start tag, and set reads its attributes from that same
 * parser, so it always reflects the element currently being parsed. Any root other than "selector"
 * throws. A selector with no items yields an empty list.
 */
public static ColorStateList parseColorStateList(Resources resources, XmlPullParser parser, AttributeSet set, Resources.Theme theme) throws IOException, XmlPullParserException {
    int color;
    float alphaFactor;
    String tagName = parser.getName();
    if (!tagName.equals("selector")) {
        throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + tagName);
    } else {
        // Items are exactly one level below the selector; e.g. a selector at depth 1 has its items
        // at depth 2.
        int k = parser.getDepth() + 1;
        // Both arrays start with room for 20 items and are grown independently further down.
        int[][] arrayOfState = new int[20][];
        int[] arrayOfColor = new int[20];
        int i = 0;
        while (true) {
            int eventType = parser.next();
            // A truncated file still ends the loop.
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            // An end tag shallower than the items closes the selector.
            if ((depth < k) && (eventType == XmlPullParser.END_TAG)) {
                break;
            }
            // Only "item" tags at item depth count, so deeper nested elements are skipped.
            if ((eventType == XmlPullParser.START_TAG) && (depth <= k) && (parser.getName().equals("item"))) {
                // With a theme, theme attribute references in the item are resolved. Without one,
                // the attributes are read from resources alone.
                TypedArray typedArray = (theme == null) ? resources.obtainAttributes(set, ColorStateItemAttrs.ITEM_ATTRS) : theme.obtainStyledAttributes(set, ColorStateItemAttrs.ITEM_ATTRS, 0, 0);
                // -1 means index 0 is not a resource reference (for example a literal color),
                // which skips resolution and leaves getColor to read it.
                int id = typedArray.getResourceId(0, -1);

                // Magenta is the fallback color when neither the reference nor the attribute
                // yields a color.
                int tmpColor = Color.MAGENTA;
                boolean notAndroidColor = false;
                if (id != -1) {
                    TypedValue typedValue = typedValueCache.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        typedValueCache.set(typedValue);
                    }

                    // The true argument follows reference chains, so typedValue.type is the type
                    // of the final value.
                    resources.getValue(id, typedValue, true);
                    int type = typedValue.type;
                    // Only color literal types fall through to typedArray.getColor. Any other
                    // type, such as a referenced XML file, is tried as a nested color state list.
                    boolean isColor = (type >= TypedValue.TYPE_FIRST_COLOR_INT) && (type <= TypedValue.TYPE_LAST_COLOR_INT);
                    if (!isColor) {

                        // If opening or parsing the referenced XML throws, notAndroidColor stays
                        // false and the color comes from getColor with the magenta fallback.
                        try (XmlResourceParser xmlParser = resources.getXml(id)) {
                            ColorStateList cStateList = createFromXml(resources, xmlParser, theme);
                            // Only the nested list's default color is kept; its per-state colors
                            // are not carried over.
                            tmpColor = cStateList.getDefaultColor();
                            notAndroidColor = true;
                        } catch (Exception e) {
                        }
                    }
                }

                if (notAndroidColor) {
                    color = tmpColor;
                } else {
                    color = typedArray.getColor(0, tmpColor);
                }

                //
                // determine the opacity
                //
                if (typedArray.hasValue(1)) {
                    // Index 1 takes precedence over index 3. With neither present the factor is
                    // 1.0, which by itself leaves alpha unchanged.
                    alphaFactor = typedArray.getFloat(1, 1.0f);
                } else if (typedArray.hasValue(3)) {
                    alphaFactor = typedArray.getFloat(3, 1.0f);
                } else {
                    alphaFactor = 1.0f;
                }

                //
                // determine the relative lightness
                //
                float lStar;
                if ((PlatformVersion.supportsPlatformLStar()) && typedArray.hasValue(2)) {
                    // Index 2 is read only when the platform supports L*; otherwise index 4 is
                    // used. -1.0 marks an absent value.
                    lStar = typedArray.getFloat(2, -1.0f);
                } else {
                    lStar = typedArray.getFloat(4, -1.0f);
                }

                // The array is recycled before the state loop, which reads only from set.
                typedArray.recycle();
                // Every attribute except color, alpha and lStar becomes a state. A true value is
                // stored as the positive attribute id and false as the negated id; e.g.
                // state_pressed="false" becomes -state_pressed, meaning "not pressed".
                int mainCount = set.getAttributeCount();
                int[] stateAttrs = new int[mainCount];
                int activeAttrCount = 0;
                int index = 0;
                while (true) {
                    if (index >= mainCount) {
                        break;
                    }
                    int attrNameResource = set.getAttributeNameResource(index);
                    boolean keep = true;
                    if ((attrNameResource == android.R.attr.color) || (attrNameResource == android.R.attr.alpha) || (attrNameResource == android.R.attr.lStar) || (attrNameResource == R.attr.alpha) || (attrNameResource == R.attr.lStar)) {
                        keep = false;
                    }
                    if (keep) {
                        boolean boolAttr = set.getAttributeBooleanValue(index, false);
                        stateAttrs[activeAttrCount++] = boolAttr ? attrNameResource : -attrNameResource;
                    }
                    index++;
                }
                // Copies the first activeAttrCount entries. An item with only color/alpha/lStar
                // gets an empty spec, which matches any state.
                int[] stateSpec = StateSet.trimStateSet(stateAttrs, activeAttrCount);
                // L* outside 0..100, including the -1 default, means no lightness change.
                boolean hasLStar = (lStar >= 0.0f) && (lStar <= 100.0f);
                if ((alphaFactor != 1.0f) || (hasLStar)) {
                    // Alpha is scaled and rounded, then clamped to a byte. E.g. alpha 128 with
                    // factor 0.5: 128*0.5+0.5 = 64.5, truncated to 64. Alpha 200 with factor 2
                    // gives 400, clamped to 255.
                    int alpha = color >>> 24;
                    int newAlpha = (int) ((float) alpha * alphaFactor + 0.5f);
                    newAlpha = RangeUtil.clamp(newAlpha, 0, 255);
                    if (hasLStar) {
                        // The search keeps the source color's hue and looks for the highest chroma
                        // at which a color with the requested L* exists.
                        CamAppearance source = CamAppearance.fromColor(color);
                        float hue = source.hue;
                        float highChroma = source.chroma;
                        ViewingSetup viewingSetup = ViewingSetup.DEFAULT;

                        // achromatic colors and the extreme tones come straight from the L* value
                        if ((highChroma < 1.0) || (Math.round(lStar) <= 0.0) || (Math.round(lStar) >= 100.0)) {
                            color = ColorMath.colorFromLStar(lStar);
                        } else {
                            hue = hue < 0.0f ? 0.0f : Math.min(360f, hue);
                            float midChroma = highChroma;
                            CamAppearance answer = null;
                            boolean isFirstLoop = true;
                            float lowChroma = 0.0f;
                            boolean foundOnFirstLoop = false;
                            // binary search on chroma, with a nested binary search on tone
                            while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                float closestLStarDiff = 1000.0F;
                                float closestDeltaE = 1000.0F;
                                float lowTone = 0.0F;
                                float highTone = 100.0F;
                                CamAppearance cam = null;
                                // The inner loop bisects tone over 0..100 until the interval is at
                                // most 0.01, steering by the measured L* of each rendered
                                // candidate.
                                while (Math.abs(lowTone - highTone) > 0.01F) {
                                    float midTone = (highTone - lowTone) / 2.0F + lowTone;
                                    int candidate = CamAppearance.fromJch(midTone, midChroma, hue).toColor(ViewingSetup.DEFAULT);

                                    // Measures the true L* of the rendered sRGB candidate.
                                    // Linearized channels go through the Y row of the sRGB-to-XYZ
                                    // matrix and are divided by 100. Then the CIE formula applies,
                                    // with its linear segment below 0.008856. E.g. yc 0.18 gives
                                    // 116*cbrt(0.18)-16 ≈ 116*0.5646-16 ≈ 49.5.
                                    float redL = ColorMath.linearized(Color.red(candidate));
                                    float greenL = ColorMath.linearized(Color.green(candidate));
                                    float blueL = ColorMath.linearized(Color.blue(candidate));
                                    float[][] matrix = ColorMath.SRGB_TO_XYZ;
                                    float yc = redL * matrix[1][0] + greenL * matrix[1][1] + blueL * matrix[1][2];
                                    yc /= 100.0F;
                                    float y;
                                    if (yc <= 0.008856452F) {
                                        y = 903.2963F * yc;
                                    } else {
                                        y = 116.0F * (float) Math.cbrt(yc) - 16.0F;
                                    }

                                    float lStarDiff = Math.abs(lStar - y);
                                    // A candidate within 0.2 of the target L* is accepted only if
                                    // its hue held. The UCS distance to the same J and chroma at
                                    // the requested hue, as 1.41*d^0.63, must be at most 1.
                                    if (lStarDiff < 0.2F) {
                                        CamAppearance actualConverted = CamAppearance.fromColor(candidate);
                                        CamAppearance reference = CamAppearance.fromJch(actualConverted.lightness, actualConverted.chroma, hue);
                                        float dJ = actualConverted.ucsJ - reference.ucsJ;
                                        float dA = actualConverted.ucsA - reference.ucsA;
                                        float dB = actualConverted.ucsB - reference.ucsB;

                                        float dE = (float) (1.41 * Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63));
                                        if (dE <= 1.0F) {
                                            closestDeltaE = dE;
                                            cam = actualConverted;
                                            closestLStarDiff = lStarDiff;
                                        }
                                    }
                                    // Both values start at 1000 and are set together, so this
                                    // early exit triggers only on an exact match.
                                    if (closestLStarDiff == 0.0F && closestDeltaE == 0.0F) {
                                        break;
                                    }
                                    // A candidate darker than the target raises the lower tone
                                    // bound; otherwise the upper bound drops.
                                    if (y < lStar) {
                                        lowTone = midTone;
                                    } else {
                                        highTone = midTone;
                                    }
                                }
                                // A hit at the source chroma ends the search at once. A miss
                                // starts the chroma bisection at the midpoint of 0 and the source
                                // chroma.
                                if (isFirstLoop) {
                                    if (cam != null) {
                                        color = cam.toColor(viewingSetup);
                                        foundOnFirstLoop = true;
                                        break;
                                    }
                                    midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                    isFirstLoop = false;
                                } else {
                                    // No hit lowers the chroma ceiling. A hit records the
                                    // candidate and raises the floor, so answer ends as the
                                    // highest-chroma hit.
                                    if (cam == null) {
                                        highChroma = midChroma;
                                    } else {
                                        answer = cam;
                                        lowChroma = midChroma;
                                    }
                                    midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                }
                            }
                            // If no chroma level produced a hit, the result falls back to the grey
                            // with the target L*.
                            if (!foundOnFirstLoop) {
                                if (answer != null) {
                                    color = answer.toColor(viewingSetup);
                                } else {
                                    color = ColorMath.colorFromLStar(lStar);
                                }
                            }
                        }
                    }
                    // Replaces only the alpha byte with newAlpha and keeps RGB. This also runs
                    // when only alpha changed.
                    color &= 0x00FFFFFF;
                    color |= newAlpha << 24;
                }
                // Grows each array to 8 when i ≤ 4, otherwise to twice i. E.g. the 21st item (i =
                // 20) on a 20-slot array gives 40 slots.
                int count = i + 1;
                if (count > arrayOfColor.length) {
                    int[] arrayOfColor2 = new int[i <= 4 ? 8 : i * 2];
                    System.arraycopy(arrayOfColor, 0, arrayOfColor2, 0, i);
                    arrayOfColor = arrayOfColor2;
                }
                arrayOfColor[i] = color;
                if (count > arrayOfState.length) {
                    int[][] arrayOfStateSet = new int[i <= 4 ? 8 : i * 2][];
                    System.arraycopy(arrayOfState, 0, arrayOfStateSet, 0, i);
                    arrayOfState = arrayOfStateSet;
                }
                arrayOfState[i] = stateSpec;
                i = count;
            }
        }
        // Trims both arrays to exactly i entries so ColorStateList receives equal-length arrays
        // holding only filled slots.
        int[] arrayOfColor3 = new int[i];
        int[][] arrayOfStateSet2 = new int[i][];
        System.arraycopy(arrayOfColor, 0, arrayOfColor3, 0, i);
        System.arraycopy(arrayOfState, 0, arrayOfStateSet2, 0, i);
        return new ColorStateList(arrayOfStateSet2, arrayOfColor3);
    }
}

/**
 * The AttributeSet is a view over the parser, so it reports whichever element parseColorStateList
 * has reached. Throws if the document has no start tag.
 */
public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
    AttributeSet attrs = Xml.asAttributeSet(parser);

    int type;
    do {
        type = parser.next();
    } while ((type != XmlPullParser.START_TAG) && (type != XmlPullParser.END_DOCUMENT));

    if (type != XmlPullParser.START_TAG) {
        throw new XmlPullParserException("No start tag found");
    }
    return parseColorStateList(resources, parser, attrs, theme);
}

}
