/*
 * Tests the settings screen end to end from the launcher. It checks which radio buttons are
 * selected on first open, and that saving stores a reciter and a font in the "Quran" preferences.
 * Reopening must restore that choice. Each font choice must also reach the translation text of
 * surah 1, opened afresh after saving.
 */
package ir.seltania.quran.Mystyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.seltania.quran.R;
import ir.seltania.quran.Screens;
import ir.seltania.quran.Soureh.Matn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingdialogTest {

    private static boolean checked(Settingdialog settings, int id) {
        return ((RadioButton) settings.findViewById(id)).isChecked();
    }

    @Test
    public void savesTheChoiceWhichTheSurahTextThenUses() {
        Settingdialog settings = Screens.open(R.id.main_setting, Settingdialog.class);
        // With nothing saved yet, radio2 and radio5 are the checked defaults.
        assertTrue(checked(settings, R.id.setting_radio2));
        assertTrue(checked(settings, R.id.setting_radio5));
        // radio1 and radio3 are the choices stored below as "parhizkar" under qary and "nabi"
        // under font.
        settings.findViewById(R.id.setting_radio1).performClick();
        settings.findViewById(R.id.setting_radio3).performClick();
        settings.findViewById(R.id.setting_save).performClick();
        // Save both finishes the screen and shows a toast; only the toast's presence is checked,
        // not its text.
        assertTrue(settings.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        // Mode 0 is MODE_PRIVATE; the test reads the same "Quran" preferences file the screen
        // wrote.
        SharedPreferences prefs = settings.getSharedPreferences("Quran", 0);
        assertEquals("parhizkar", prefs.getString("qary", null));
        assertEquals("nabi", prefs.getString("font", null));

        // A fresh launch has to read the saved values back into the radio buttons.
        settings = Screens.open(R.id.main_setting, Settingdialog.class);
        assertTrue(checked(settings, R.id.setting_radio1));
        assertTrue(checked(settings, R.id.setting_radio3));
    }

    @Test
    public void eachFontChoiceGivesTheTranslationItsTypeface() {
        // radios and fonts are paired by index: radio3 gives R.font.tah, radio4 vazir, and radio5
        // iransansmobile_light.
        int[] radios = {R.id.setting_radio3, R.id.setting_radio4, R.id.setting_radio5};
        int[] fonts = {R.font.tah, R.font.vazir, R.font.iransansmobile_light};
        for (int i = 0; i < radios.length; i++) {
            // Each pass saves one choice and then opens a new Matn, so the surah text reads the
            // preference just written.
            Settingdialog settings = Screens.open(R.id.main_setting, Settingdialog.class);
            settings.findViewById(radios[i]).performClick();
            settings.findViewById(R.id.setting_save).performClick();
            Matn matn = Screens.surah(1);
            TextView translation = Screens.row((RecyclerView) matn.findViewById(R.id.Matn_Recyclerview), 0)
                    .itemView.findViewById(R.id.matn_tarjome);
            // assertSame compares identity, so this passes only when the translation's Typeface is
            // the very object getFont returns for that resource.
            assertSame(ResourcesCompat.getFont(matn.getApplicationContext(), fonts[i]), translation.getTypeface());
        }
    }
}
