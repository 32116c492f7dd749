/*
 * Checks which font asset the app's text views load and with which style. With no attribute, each
 * view class falls back to its own default font. A fontAsset attribute replaces only the file,
 * while the style stays as before. Robolectric's legacy Typeface shadow records the path and style
 * each Typeface was created from, and assertFont reads both back.
 */
package ir.seltania.quran.Mystyle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.seltania.quran.MainActivity;
import ir.seltania.quran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class FontViewsTest {

    @Test
    public void viewsTakeTheFontThatTheirAttributeNamesElseTheDefault() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher's list button comes from the real layout, so this checks the font as
        // inflated there: the poster font in bold.
        assertFont("fonts/MRT_POSTER.TTF", Typeface.BOLD, main.findViewById(R.id.main_list));
        assertFont("fonts/tah.ttf", Typeface.NORMAL, new MyTextView(main));
        assertFont("fonts/MRT_POSTER.TTF", Typeface.NORMAL, new MyTextViewpster(main));

        // The attribute names only the file; the view loads it from the fonts/ asset folder, so
        // tah.ttf becomes fonts/tah.ttf, and MyButton keeps its bold style.
        assertFont("fonts/tah.ttf", Typeface.BOLD, new MyButton(main, font("tah.ttf")));
        assertFont("fonts/MRT_POSTER.TTF", Typeface.NORMAL, new MyTextView(main, font("MRT_POSTER.TTF")));
        assertFont("fonts/tah.ttf", Typeface.NORMAL, new MyTextViewpster(main, font("tah.ttf")));
    }

    private static AttributeSet font(String name) {
        // Builds an AttributeSet holding only fontAsset, like the one a layout passes to the
        // two-argument constructors.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.fontAsset, name).build();
    }

    private static void assertFont(String path, int style, Object view) {
        Typeface typeface = ((TextView) view).getTypeface();
        // The shadow keeps the family name and style each Typeface was built with; for asset
        // fonts, the family name is the asset path.
        ShadowLegacyTypeface.FontDesc font = ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription();
        assertEquals(path, font.getFamilyName());
        assertEquals(style, font.getStyle());
    }
}
