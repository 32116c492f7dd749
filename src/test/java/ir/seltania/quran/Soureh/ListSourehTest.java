/*
 * Checks the surah list opened from the launcher. It must have 114 rows, and the second row must
 * show the texts ItemAdapter builds. Tapping that row must open Matn with one row per verse of
 * that surah.
 */
package ir.seltania.quran.Soureh;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ir.seltania.quran.R;
import ir.seltania.quran.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListSourehTest {

    @Test
    public void listsTheSurahsAndATapOpensOne() {
        ListSoureh list = Screens.open(R.id.main_list, ListSoureh.class);
        RecyclerView rows = list.findViewById(R.id.Listsoureh_Recyclerview);
        assertEquals(114, rows.getAdapter().getItemCount());
        // Position 1 is surah 2; it sits near the top, so it is bound without scrolling and
        // findViewHolderForAdapterPosition finds it.
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        assertEquals("2. البقرة", text(second, R.id.soureitem_name));
        assertEquals("مدنی", text(second, R.id.soureitem_noe));
        assertEquals("286 آیه", text(second, R.id.soureitem_tedad));
        assertEquals("نزول 87", text(second, R.id.soureitem_nozool));

        second.itemView.performClick();
        Matn matn = Screens.follow(list, Matn.class);
        // Matn shows 286 rows, the verse count of the surah the tapped row named.
        assertEquals(286, ((RecyclerView) matn.findViewById(R.id.Matn_Recyclerview)).getAdapter().getItemCount());
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
