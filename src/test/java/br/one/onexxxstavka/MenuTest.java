/*
 * Checks that the menu is the start destination, that each button reaches its screen, and that
 * Back returns to the menu, one screen at a time.
 */
package br.one.onexxxstavka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends AppTestBase {
    @Test
    public void theMenuOpensEachScreenAndBackReturnsToIt() {
        // Pairs of a button id and the destination id it should reach.
        int[][] screens = {{R.id.tables_button, R.id.tableMenu}, {R.id.stat_button, R.id.stat}, {R.id.news_button, R.id.news}};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.menu, destination(activity));
        for (int[] screen : screens) {
            activity.findViewById(screen[0]).performClick();
            // Runs the pending navigation before the destination is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen[1], destination(activity));
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.menu, destination(activity));
        }
    }
}
