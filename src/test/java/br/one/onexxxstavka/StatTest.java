/*
 * Drives the statistics screen's two tabs. Each tab's rows come from one download, later switches
 * draw from StatsCache, and a failed download of either tab toasts. Two tests queue the downloads
 * through ShadowPausedAsyncTask, so they can end in a chosen order or after the activity is
 * recreated.
 */
package br.one.onexxxstavka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TableLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class StatTest extends AppTestBase {
    private static String firstRow(MainActivity activity) {
        TableLayout table = activity.findViewById(R.id.stat_output);
        // Child 1 is the row after child 0; the result is empty while the table has fewer than two
        // children.
        return table.getChildCount() < 2 ? "" : cells(table.getChildAt(1));
    }

    @Test
    public void theTabsDownloadOnceAndThenSwitchFromTheCache() throws Exception {
        MainActivity activity = open(R.id.stat_button);
        waitFor(() -> firstRow(activity).equals("Зенит|РПЛ|9|17|"));
        activity.findViewById(R.id.stat_attack_button).performClick();
        waitFor(() -> firstRow(activity).equals("Бавария|Бундеслига|19|7|"));
        // From here any new download would fail and toast, so the zero toast count shows that the
        // switches used the cache.
        server.http.stop(0);
        activity.findViewById(R.id.stat_defence_button).performClick();
        assertEquals("Зенит|РПЛ|9|17|", firstRow(activity));
        activity.findViewById(R.id.stat_attack_button).performClick();
        assertEquals("Бавария|Бундеслига|19|7|", firstRow(activity));
        // Child 0 plus two rows: returning to the tab did not add rows again.
        assertEquals(3, ((TableLayout) activity.findViewById(R.id.stat_output)).getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedDownloadShowsTheToast() throws Exception {
        MainActivity activity = openOffline(R.id.stat_button);
        activity.findViewById(R.id.stat_attack_button).performClick();
        // Opening toasted once; the attack tab's own failed download makes the second toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Интернет недоступен.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsThatEndLateFillTheTableOnceAndOnlyOnTheirOwnTab() throws Exception {
        List<Runnable> downloads = new ArrayList<>();
        // Background work is queued in start order instead of running: the opening download, then
        // the attack one, then the second defence one.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        MainActivity activity = open(R.id.stat_button);
        activity.findViewById(R.id.stat_attack_button).performClick();
        activity.findViewById(R.id.stat_defence_button).performClick();
        // defence, defence again, then attack
        downloads.get(0).run();
        downloads.get(2).run();
        downloads.get(1).run();
        // Results are posted to the main looper and delivered only now, while the defence tab is
        // selected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Зенит|РПЛ|9|17|", firstRow(activity));
        assertEquals(3, ((TableLayout) activity.findViewById(R.id.stat_output)).getChildCount());
    }

    @Test
    public void aDownloadThatEndsAfterTheScreenIsGoneFillsTheNewOne() throws Exception {
        List<Runnable> downloads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.stat_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating destroys the first screen while its downloads are still queued; the loop
        // reads size each pass, so it also runs any download the new screen adds.
        controller.recreate();
        for (int i = 0; i < downloads.size(); i++) {
            downloads.get(i).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Зенит|РПЛ|9|17|", firstRow(controller.get()));
    }
}
