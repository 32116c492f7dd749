/*
 * Drives the launcher under Robolectric. Opening the surah list through its button shows that the
 * database asset was copied to a non-empty cache file. The search and settings buttons must then
 * start their screens, which Screens.open asserts by class name.
 */
package ir.seltania.quran;

import static org.junit.Assert.assertTrue;

import ir.seltania.quran.Mystyle.Settingdialog;
import ir.seltania.quran.Soureh.Database;
import ir.seltania.quran.Soureh.ListSoureh;
import ir.seltania.quran.Soureh.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherCopiesTheDatabaseAndOpensEachScreen() {
        ListSoureh list = Screens.open(R.id.main_list, ListSoureh.class);
        // length is 0 for a missing file, so this fails both when the copy was skipped and when it
        // wrote nothing.
        assertTrue(new File(list.getCacheDir(), "media/" + Database.DATABASE_NAME).length() > 0);
        Screens.open(R.id.main_search, Search.class);
        Screens.open(R.id.main_setting, Settingdialog.class);
    }
}
