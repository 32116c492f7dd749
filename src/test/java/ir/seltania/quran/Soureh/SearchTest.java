/*
 * Opens the search screen under Robolectric and checks that typing filters the verse list down to
 * the rows whose SearchText contains the typed words. The expected count is taken straight from
 * the Quran table. It then checks that a tap copies the first verse to the clipboard and a long
 * tap shares the same text. Last, empty input must give all 6236 rows and unmatched input none.
 */
package ir.seltania.quran.Soureh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.seltania.quran.R;
import ir.seltania.quran.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void showsTheVersesThatHoldWhatIsTypedAndCopiesOrSharesThem() {
        Search search = Screens.open(R.id.main_search, Search.class);
        // The first toast must read 6236, the same number of rows the list must show once the
        // search box is emptied.
        assertEquals("6236", ShadowToast.getTextOfLatestToast());
        EditText typed = search.findViewById(R.id.search);
        RecyclerView results = search.findViewById(R.id.search_Recyclerview);

        String words = "الرحمن الرحيم";
        // SQLite's instr is above zero only where SearchText holds the words as a substring, so
        // this count is what the screen's filter must match.
        Cursor matches = new Database(search).getReadableDatabase().rawQuery(
                "select count(*) from Quran where instr(SearchText, ?) > 0", new String[] {words});
        matches.moveToFirst();
        typed.setText(words);
        // The count is read straight after setText with no looper idling, so the filtering must
        // already be done when setText returns.
        assertEquals(matches.getInt(0), results.getAdapter().getItemCount());
        View first = Screens.row(results, 0).itemView;
        String translation = ((TextView) first.findViewById(R.id.matn_tarjome)).getText().toString();
        // The first match's translation must end with the verse number in brackets and the sura
        // label, so the first row is the first verse of that sura.
        assertTrue(translation, translation.endsWith("(1)  سوره  حمد"));

        first.performClick();
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        String verse = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the start of the copied text is checked: the row's matn_aye text followed by a
        // newline.
        assertTrue(verse.startsWith(((TextView) first.findViewById(R.id.matn_aye)).getText() + "\n"));
        first.performLongClick();
        // The long click starts a chooser whose EXTRA_INTENT holds the share intent, and its text
        // must equal what the tap copied.
        Intent chooser = shadowOf(search).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(verse, share.getStringExtra(Intent.EXTRA_TEXT));

        typed.setText("");
        assertEquals(6236, results.getAdapter().getItemCount());
        typed.setText("qqq");
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
