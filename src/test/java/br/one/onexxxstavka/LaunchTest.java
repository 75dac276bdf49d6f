/*
 * Runs InitActivity against the local server and checks its outcomes. With an empty link it moves
 * to MainActivity. With a link it opens that link in Chrome and finishes. With a refusal or a
 * failed call it shows a toast and starts nothing. Two launches must leave one stored install id,
 * the only id the server recorded.
 */
package br.one.onexxxstavka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import br.one.onexxxstavka.after.InitActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestBase {
    private static InitActivity launch() throws InterruptedException {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Ends on either outcome: the activity finishing after moving on, or a toast after a
        // failure.
        waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void launchRegistersOneInstallIdAndOpensTheMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The SIM country becomes the second field of the recorded install, which the regex below
        // expects to be br.
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimCountryIso("br");
        InitActivity first = launch();
        waitFor(() -> ((ImageView) first.findViewById(R.id.bgInit)).getDrawable() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        launch();
        String id = context.getSharedPreferences("prefer", Context.MODE_PRIVATE).getString("id1", null);
        // One key only: the second launch sent no new id, or it sent the same stored one.
        assertEquals(Set.of(id), server.installs.keySet());
        assertTrue(server.installs.get(id), server.installs.get(id).matches("\\w+, br, .+, .+"));
    }

    @Test
    public void aLinkOpensInACustomTab() throws Exception {
        // Replaces the default server with one that answers with a link; serve also moves the
        // proxy to it.
        server.http.stop(0);
        server = serve("https://offer.test/page");
        InitActivity activity = launch();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://offer.test/page", intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalOrAFailedCallShowsAToast() throws Exception {
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"success\":false,\"info\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        proxyTo(refusing.getAddress().getPort());
        launch();
        assertEquals("error", ShadowToast.getTextOfLatestToast());

        // The proxy still names this closed port, so the next call fails, and its toast carries
        // the exception's text.
        refusing.stop(0);
        InitActivity failed = launch();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Exception"));
        assertEquals(null, shadowOf(failed).getNextStartedActivity());
    }
}
