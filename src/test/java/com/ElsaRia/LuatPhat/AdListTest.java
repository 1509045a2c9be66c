/*
 * Robolectric tests of the ad-list fetch. Each test starts a MockWebServer and points ApiClient at
 * it through the system property, then launches the splash (ActivityScreen). The tests check the
 * static ActivityScreen.ads list after a served list, a server error and a dropped connection. The
 * last test drives the response converter directly.
 */
package com.ElsaRia.LuatPhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ElsaRia.LuatPhat.ads.AdConfig;
import com.ElsaRia.LuatPhat.ads.ApiClient;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // ApiClient rebuilds its Retrofit whenever the property differs from its current base URL,
        // so each test's new port takes effect.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests fall back to ApiClient's default base URL.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /** Launches the splash and runs its clock to the ad-list request. */
    private void launchSplash() {
        Robolectric.buildActivity(ActivityScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aServedListFillsTheAdsInOrder() throws Exception {
        // Starts from an empty list, so a size of 3 can only come from the served body.
        Fixtures.reset("[]");
        server.enqueue(new MockResponse().setBody(Fixtures.LIST));
        launchSplash();
        // Polls rather than idling once, because the Retrofit callback arrives from OkHttp's
        // thread.
        Fixtures.waitFor(() -> ActivityScreen.ads.size() == 3);
        assertEquals("/ads.json", server.takeRequest().getPath());
        // Entries keep the served order: 0 is the app id, 1 the banner id, 2 the interstitial id.
        assertEquals("app-id", ActivityScreen.ads.get(0).getId());
        assertEquals("banner-id", ActivityScreen.ads.get(1).getId());
        assertEquals("interstitial-id", ActivityScreen.ads.get(2).getId());
    }

    @Test
    public void anErrorOrADroppedConnectionKeepsTheListItHeld() throws Exception {
        Fixtures.reset(Fixtures.LIST);
        // Keeps the reference so that assertSame proves the list object was not replaced, not just
        // that its contents are equal.
        ArrayList<AdConfig> held = ActivityScreen.ads;
        // One 500 response, then one connection dropped before any bytes; the loop's two launches
        // consume them in that order.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("[]"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        for (int i = 0; i < 2; i++) {
            launchSplash();
            // Waits up to 5 s for the request; null would mean the splash never asked.
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null);
            // Gives the failure callback time to arrive from OkHttp's thread before the looper
            // idles, so a replaced list would be caught by the assert.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(held, ActivityScreen.ads);
        }
    }

    @Test
    public void theConverterRejectsContentAfterTheDocument() throws Exception {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), Fixtures.LIST + " []");
        try {
            // A lenient Gson alone would accept the second array, so the rejection must come from
            // the converter's END_DOCUMENT check.
            GsonConverterFactory.create(new GsonBuilder().setLenient().create())
                    .responseBodyConverter(new TypeToken<List<AdConfig>>() {}.getType(), null, null)
                    .convert(body);
            fail();
        } catch (JsonIOException e) {
            assertEquals("JSON document was not fully consumed.", e.getMessage());
        }
    }
}
