/*
 * Checks each league button's title, row count and first row once the tables are in LeagueHolder.
 * It also checks that, with the server gone, a league opens with no rows and a second toast.
 */
package br.one.onexxxstavka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sportdata.LeagueHolder;

public class TablesTest extends AppTestBase {
    @Test
    public void eachButtonShowsItsLeague() throws Exception {
        MainActivity activity = open(R.id.tables_button);
        waitFor(() -> LeagueHolder.leagues[3] != null);
        Object[][] leagues = {
            {R.id.russia_button, "Российская Премьер-лига", 3, "1|Зенит|12|9|2|1|27:8|29|"},
            {R.id.england_button, "Английская Премьер-лига", 2, "1|Арсенал|10|8|1|1|24:7|25|"},
            {R.id.germany_button, "Бундеслига", 2, "1|Бавария|10|9|1|0|33:8|28|"},
            {R.id.spain_button, "Ла Лига", 2, "1|Реал Мадрид|11|9|1|1|25:9|28|"}};
        for (Object[] league : leagues) {
            // The boxed button id is cast back to int for findViewById.
            activity.findViewById((int) league[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(league[1], ((TextView) activity.findViewById(R.id.textView)).getText().toString());
            TableLayout table = activity.findViewById(R.id.table_output);
            // Child counts are the rows served for each league; child 0 is already the first
            // team's row.
            assertEquals(league[2], table.getChildCount());
            assertEquals(league[3], cells(table.getChildAt(0)));
            // Back returns to the league buttons before the next one is tapped.
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLeagueOpenedBeforeTheTablesArriveShowsTheToastAndNoRows() throws Exception {
        MainActivity activity = openOffline(R.id.tables_button);
        activity.findViewById(R.id.russia_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One toast from the failed download, and one more from opening a league with nothing
        // loaded.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Интернет недоступен.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TableLayout) activity.findViewById(R.id.table_output)).getChildCount());
    }
}
