/*
 * Before each test, starts a local server on a free port, points the JVM proxy properties at it
 * and resets the shared caches; after the test, it stops the server. Helpers open MainActivity on
 * a tapped menu button, poll until background results land, read the current destination and
 * flatten a row to text.
 */
package br.one.onexxxstavka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import sportdata.League;
import sportdata.LeagueHolder;
import sportdata.NewsCache;
import sportdata.StatsCache;

/**
 * Runs the app against the server stand-in of stubs/, reached through the JVM's HTTP proxy
 * setting; the caches the screens share start empty in each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Tests may replace it through serve; stopServer stops whichever is current.
     */
    public StubServer server;

    @Before
    public void startServer() throws IOException {
        // A fresh array of four empty slots; TablesTest waits on slot 3.
        LeagueHolder.leagues = new League[4];
        StatsCache.tacklesList.clear();
        StatsCache.shotsList.clear();
        NewsCache.items.clear();
        server = serve("");
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    public static StubServer serve(String link) throws IOException {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        StubServer stub = new StubServer(0, Paths.get("stubs/data"), link);
        proxyTo(stub.http.getAddress().getPort());
        return stub;
    }

    public static void proxyTo(int port) {
        // These properties are global to the JVM, so each call redirects all later default-proxy
        // HTTP connections, and tests must run one at a time.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds; each round runs the main looper's
        // pending work, where posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app's main screen and taps a menu button. */
    public static MainActivity open(int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a screen with the server gone and waits for the toast of its failed download. */
    public MainActivity openOffline(int button) throws InterruptedException {
        server.http.stop(0);
        MainActivity activity = open(button);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        return activity;
    }

    public static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.fragmentContainerView2).getCurrentDestination().getId();
    }

    /** The texts of a row's cells. */
    public static String cells(View row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            // Every child must be a TextView; each text is followed by '|', so cells Зенит, РПЛ, 9
            // and 17 give "Зенит|РПЛ|9|17|".
            text.append(((TextView) ((ViewGroup) row).getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }
}
