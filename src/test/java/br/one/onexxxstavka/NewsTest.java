/*
 * Checks the drawn news list against the served news, and the toast when the server is gone.
 */
package br.one.onexxxstavka;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestBase {
    @Test
    public void eachItemShowsWithItsPicture() throws Exception {
        MainActivity activity = open(R.id.news_button);
        ViewGroup output = activity.findViewById(R.id.news_output);
        // Two items of four views each: title, date, picture and text. Without the pictures the
        // count would stop at six.
        waitFor(() -> output.getChildCount() == 8);
        String[] texts = {"Зенит выиграл дерби", "14.12.2026", null, "Зенит обыграл Спартак со счётом 2:0."};
        for (int i = 0; i < 8; i++) {
            // Slots 2 and 6 are pictures; only the first item's texts are checked one by one.
            if (i % 4 == 2) {
                assertEquals(ImageView.class, output.getChildAt(i).getClass());
            } else if (i < 4) {
                assertEquals(texts[i], ((TextView) output.getChildAt(i)).getText().toString());
            }
        }
        assertEquals("Бавария забила пять", ((TextView) output.getChildAt(4)).getText().toString());
    }

    @Test
    public void aFailedDownloadShowsTheToast() throws Exception {
        openOffline(R.id.news_button);
        assertEquals("Интернет недоступен.", ShadowToast.getTextOfLatestToast());
    }
}
