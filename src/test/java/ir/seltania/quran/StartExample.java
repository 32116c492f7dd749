/*
 * Builds MainActivity through its full lifecycle, then walks the content view tree depth-first in
 * child order, printing each TextView's text in brackets on its own line.
 */
package ir.seltania.quran;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: opens the launcher under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main.findViewById(android.R.id.content));
    }

    /**
     * Buttons and EditTexts are TextViews, so their text prints too, while images and other plain
     * views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
