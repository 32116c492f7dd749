/*
 * Tests Database against the bundled data. It covers row counts, the cursor-position rules of the
 * getData methods, recreating the database from the asset when both copies are gone, and reading
 * verses by id. setUp first opens the surah list from the launcher, so the cache copy exists
 * before Database is built.
 */
package ir.seltania.quran.Soureh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import ir.seltania.quran.R;
import ir.seltania.quran.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Database db;

    @Before
    public void setUp() {
        db = new Database(Screens.open(R.id.main_list, ListSoureh.class));
    }

    @Test
    public void countsSurahsVersesAndTheVersesOfOneSurah() {
        // The data holds 114 surahs and 6236 verses; countaye counts one surah's verses, 286 for
        // surah 2 and 6 for surah 114.
        assertEquals(114, db.count("ChapterProperty"));
        assertEquals(6236, db.count("Quran"));
        assertEquals(286, db.countaye("Quran", 2));
        assertEquals(6, db.countaye("Quran", 114));
    }

    @Test
    public void withoutTheCacheCopyTheBundledDatabaseIsCopied() {
        Context context = RuntimeEnvironment.getApplication();
        // The database is closed before its file is deleted under it.
        db.close();
        assertTrue(context.getDatabasePath(Database.DATABASE_NAME).delete());
        assertTrue(new File(context.getCacheDir(), "media/" + Database.DATABASE_NAME).delete());
        // With both the database file and the cache copy deleted, a new Database still reads 114
        // surahs, so it falls back to the bundled asset.
        assertEquals(114, new Database(context).count("ChapterProperty"));
    }

    @Test
    public void positionZeroQueriesAgainAndLaterPositionsReadOn() {
        // Column 1 of the first surah row is its name; position 1 then reads surah 2's row, whose
        // column 4 is 87 and column 2 is مدنی.
        assertEquals("الفاتحة", db.getData(0, "ChapterProperty", 1));
        assertEquals("87", db.getData(1, "ChapterProperty", 4));
        assertEquals("مدنی", db.getData(1, "ChapterProperty", 2));
        // The second argument picks the surah: position 0 of surah 2 has verse number 1 in column
        // 3, and position 285, the last of 286, has 286.
        assertEquals("1", db.getDataMatn(0, 2, "Quran", 3));
        assertEquals("286", db.getDataMatn(285, 2, "Quran", 3));
        // Position 1 reads on from the last position-0 query, surah 2's, whatever surah it names.
        assertEquals("9", db.getDataMatn(1, 9, "Quran", 0));
        // getDataMatnsearch ranges over all 6236 verse rows: row 0 holds the opening formula in
        // column 9, and the last row, position 6235, holds surah 114 in column 2.
        assertEquals("بسم الله الرحمن الرحيم", db.getDataMatnsearch(0, "Quran", 9));
        assertEquals("114", db.getDataMatnsearch(6235, "Quran", 2));
    }

    @Test
    public void readsOneVerseByIdAndAllIds() {
        // Surah 1 has 7 verses, so id 8 is surah 2's first verse: column 2 holds 2 and column 3
        // holds 1.
        Cursor verse = db.getFarajData(8);
        assertTrue(verse.moveToFirst());
        assertEquals(2, verse.getInt(2));
        assertEquals(1, verse.getInt(3));
        verse.close();
        // getAllFaraj returns one id per verse, and the element at index 6235 is 6236.
        ArrayList<Integer> ids = db.getAllFaraj();
        assertEquals(6236, ids.size());
        assertEquals(6236, (int) ids.get(6235));
    }
}
