package ir.seltania.quran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import ir.seltania.quran.Soureh.ListSoureh;
import ir.seltania.quran.Soureh.Matn;

import org.robolectric.Robolectric;

/** Runs the app as a user does: from the launcher, through the screens that each tap opens. */
public class Screens {

    /** Starts the launcher and taps one of its buttons. */
    public static <T extends Activity> T open(int button, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return follow(main, screen);
    }

    /** Starts the screen that the last tap in from asked for, which must be screen. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    /** Opens the surah list from the launcher and taps surah number surah. */
    public static Matn surah(int surah) {
        ListSoureh list = open(R.id.main_list, ListSoureh.class);
        row(list.findViewById(R.id.Listsoureh_Recyclerview), surah - 1).itemView.performClick();
        return follow(list, Matn.class);
    }

    /** Scrolls list to position and returns the row that shows it. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
