/*
 * Tests Matn, the surah text screen, reached from the launcher through the surah list. It covers
 * the headings and verse rows and the opening line added to the first translation. It also covers
 * text size, full-screen mode with Back, going to a typed verse and copying a verse. The note
 * dialog, the next-surah link, a second adapter and unpackzip are tested too. Every row lookup
 * scrolls first, so the holder asked for is bound before it is read.
 */
package ir.seltania.quran.Soureh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.seltania.quran.R;
import ir.seltania.quran.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MatnTest {

    /**
     * The line Matn puts before the first translation of a surah; it ends in two spaces and a
     * newline, and whole strings are compared against it.
     */
    private static final String OPENING = "به نام خدای بزرگوار مهربان  \n";

    /**
     * TemporaryFolder gives each test fresh files and removes them afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static View row(Matn matn, int position) {
        // RecyclerView binds only rows near the viewport, and findViewHolderForAdapterPosition
        // returns null for the rest, hence the scroll first.
        return Screens.row(matn.findViewById(R.id.Matn_Recyclerview), position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVersesWithNumbersTranslationAndTheCurrentVerse() {
        Matn matn = Screens.surah(2);
        // The heading puts two spaces before the name, while the surah number stays in ASCII
        // digits.
        assertEquals("  سورة البقرة", text(matn.getWindow().getDecorView(), R.id.Matn_namesoureh));
        assertEquals("2", text(matn.getWindow().getDecorView(), R.id.Matn_shomaresoure));
        View first = row(matn, 0);
        // Verse text ends with its number in Arabic-Indic digits inside brackets, and the number
        // field shows ١ for verse 1.
        assertEquals("الٓمٓ  ( ١ )", text(first, R.id.matn_aye));
        assertEquals(OPENING + "Alif, Lam, Meem", text(first, R.id.matn_tarjome));
        assertEquals("١", text(first, R.id.matn_shomareaye));
        // The verse the screen was opened at, verse 1 here, is drawn in R.color.red; the second
        // verse is not.
        int red = matn.getResources().getColor(R.color.red);
        assertEquals(red, ((TextView) first.findViewById(R.id.matn_aye)).getCurrentTextColor());
        View second = row(matn, 1);
        assertFalse(text(second, R.id.matn_tarjome).startsWith(OPENING));
        assertFalse(red == ((TextView) second.findViewById(R.id.matn_aye)).getCurrentTextColor());
        // Row 11 is verse 12, so the number field shows two Arabic-Indic digits, ١٢.
        assertEquals("١٢", text(row(matn, 11), R.id.matn_shomareaye));
    }

    @Test
    public void surahsOneAndNineHaveNoOpeningLine() {
        for (int surah : new int[] {1, 9}) {
            // For surahs 1 and 9, the first translation starts without the opening line.
            assertFalse(text(row(Screens.surah(surah), 0), R.id.matn_tarjome).startsWith(OPENING));
        }
    }

    @Test
    public void textSizeGoesUpAndDown() {
        Matn matn = Screens.surah(1);
        // getTextSize is in pixels, so the expected sizes are multiplied by density before
        // comparing.
        float density = matn.getResources().getDisplayMetrics().density;
        // One increase gives 19, and two decreases from there give 17, so each step is 1 and the
        // starting size is 18.
        matn.findViewById(R.id.matn_increase).performClick();
        assertEquals(19 * density, ((TextView) row(matn, 1).findViewById(R.id.matn_aye)).getTextSize(), 0.01);
        matn.findViewById(R.id.matn_decrease).performClick();
        matn.findViewById(R.id.matn_decrease).performClick();
        assertEquals(17 * density, ((TextView) row(matn, 1).findViewById(R.id.matn_aye)).getTextSize(), 0.01);
    }

    @Test
    public void fullScreenAndBack() {
        Matn matn = Screens.surah(1);
        // zoom hides the top and bottom bars and shows zoom1; zoom1 brings the bars back and hides
        // itself.
        matn.findViewById(R.id.zoom).performClick();
        assertEquals(View.GONE, matn.findViewById(R.id.matntop).getVisibility());
        assertEquals(View.GONE, matn.findViewById(R.id.matnbottom).getVisibility());
        assertEquals(View.VISIBLE, matn.findViewById(R.id.zoom1).getVisibility());
        matn.findViewById(R.id.zoom1).performClick();
        assertEquals(View.VISIBLE, matn.findViewById(R.id.matntop).getVisibility());
        assertEquals(View.GONE, matn.findViewById(R.id.zoom1).getVisibility());

        // In full screen, the first Back only leaves full screen and keeps the activity; the next
        // Back finishes it.
        matn.findViewById(R.id.zoom).performClick();
        matn.onBackPressed();
        assertEquals(View.VISIBLE, matn.findViewById(R.id.matnbottom).getVisibility());
        assertFalse(matn.isFinishing());
        matn.onBackPressed();
        assertTrue(matn.isFinishing());
    }

    @Test
    public void goesToTheVerseTypedAndIgnoresAWrongEntry() {
        Matn matn = Screens.surah(2);
        // Matn_spinner works as the go button: its label reads برو until a verse is chosen, and
        // then shows that verse's number.
        TextView go = matn.findViewById(R.id.Matn_spinner);
        EditText number = matn.findViewById(R.id.Matn_edittext);
        go.performClick();
        assertEquals(View.VISIBLE, number.getVisibility());
        // An empty or non-numeric entry leaves the field open and the label unchanged.
        for (String wrong : new String[] {"", "abc"}) {
            number.setText(wrong);
            go.performClick();
            assertEquals(View.VISIBLE, number.getVisibility());
            assertEquals("برو", go.getText().toString());
        }
        // 200 lies within surah 2's 286 verses; once the main looper runs, row 199 is bound, so
        // the list has scrolled there.
        number.setText("200");
        go.performClick();
        Screens.idle();
        assertEquals(View.GONE, number.getVisibility());
        assertEquals("200", go.getText().toString());
        RecyclerView verses = matn.findViewById(R.id.Matn_Recyclerview);
        assertTrue(verses.findViewHolderForAdapterPosition(199) != null);
    }

    @Test
    public void aTapCopiesTheVerseAndItsTranslation() {
        Matn matn = Screens.surah(1);
        // A tap on row 1 copies verse id 2's text and translation, columns 1 and 7, joined by a
        // newline.
        row(matn, 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) matn.getSystemService(Context.CLIPBOARD_SERVICE);
        Cursor verse = new Database(matn).getFarajData(2);
        verse.moveToFirst();
        assertEquals(verse.getString(1) + "\n" + verse.getString(7),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theNoteMarkOpensTheNoteWhereAVerseHasOne() {
        Context app = Screens.open(R.id.main_list, ListSoureh.class);
        // The note is written through Database before Matn opens, so the rows read it; id 2 is
        // surah 1's second verse.
        new Database(app).getWritableDatabase().execSQL("UPDATE Quran SET Note=? WHERE ID=?", new Object[] {"a note", 2});
        Matn matn = Screens.surah(1);
        // The note mark stays hidden on a verse without a note. Where a note exists it shows, and
        // a tap opens a dialog with the note, which its close button dismisses.
        assertEquals(View.GONE, row(matn, 0).findViewById(R.id.matn_taligh).getVisibility());
        View mark = row(matn, 1).findViewById(R.id.matn_taligh);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
        assertEquals("a note", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.customdialog_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_close).performClick();
        assertTrue(dialog.hasBeenDismissed());
    }

    @Test
    public void theLastVerseOpensTheNextSurahButNotInTheLastSurah() {
        Matn matn = Screens.surah(1);
        // Surah 1 has 7 verses, so row 6 is the last, and only that row shows the next-surah link.
        TextView next = row(matn, 6).findViewById(R.id.matn_badi);
        assertEquals("سوره بعد", next.getText().toString());
        assertEquals(View.GONE, row(matn, 5).findViewById(R.id.matn_badi).getVisibility());
        // The link starts Matn for surah 2 at verse 1 with the extras ItemAdapter uses, id as a
        // string and tedad as an int, and finishes the current screen.
        next.performClick();
        Intent intent = shadowOf(matn).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals(286, intent.getIntExtra("tedad", 0));
        assertEquals("البقرة", intent.getStringExtra("soureh"));
        assertEquals(1, intent.getIntExtra("ayah", 0));
        assertTrue(matn.isFinishing());

        // Surah 114 has 6 verses, so row 5 is its last, and there the link stays hidden.
        Matn last = Screens.surah(114);
        assertEquals(View.GONE, row(last, 5).findViewById(R.id.matn_badi).getVisibility());
    }

    @Test
    public void secondAdapterMarksTheTranslationsOfVersesWithANote() {
        Matn matn = Screens.surah(1);
        // ItemMatnAdapter2 is driven directly with two hand-built items; the fourth argument of
        // Item_matn is the note, null in the second item.
        ItemMatnAdapter2 adapter = new ItemMatnAdapter2(Arrays.asList(
                new Item_matn("1", "aye", "tr", "note"), new Item_matn("2", "aye2", "tr2", null)), matn);
        FrameLayout parent = new FrameLayout(matn);
        // A verse with a note gets a colorPrimary background on its translation, and one without
        // gets transparent.
        int[] colors = {R.color.colorPrimary, R.color.transparent};
        for (int i = 0; i < 2; i++) {
            // createViewHolder and bindViewHolder are RecyclerView.Adapter's public wrappers, so
            // no list view is needed.
            ItemMatnAdapter2.MyViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(i == 0 ? "aye" : "aye2", holder.aye.getText().toString());
            assertEquals(i == 0 ? "tr" : "tr2", holder.tarjome.getText().toString());
            assertEquals(matn.getResources().getColor(colors[i]), ((ColorDrawable) holder.tarjome.getBackground()).getColor());
        }
    }

    @Test
    public void unpackzipDropsTheFirstFolderOfEachEntry() throws Exception {
        File zip = temp.newFile("m.zip");
        // The zip holds a folder entry, 001/, and one file inside it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("001/"));
            out.putNextEntry(new ZipEntry("001/001001.mp3"));
            out.write("verse".getBytes("UTF-8"));
            out.closeEntry();
        }
        File dir = temp.newFolder("out");
        // The file lands at out/001001.mp3, not out/001/001001.mp3, with the same bytes.
        assertTrue(Matn.unpackzip(zip.getPath(), dir.getPath()));
        assertEquals("verse", new String(Files.readAllBytes(new File(dir, "001001.mp3").toPath()), "UTF-8"));
        // A missing archive gives false instead of throwing.
        assertFalse(Matn.unpackzip(new File(dir, "missing.zip").getPath(), dir.getPath()));
    }
}
