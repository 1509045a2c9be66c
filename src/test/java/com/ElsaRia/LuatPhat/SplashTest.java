/*
 * Robolectric tests of the splash activity ActivityScreen against a local MockWebServer that
 * serves one ad list. Before each test, ApiClient is pointed at that server and the stored
 * interstitial timestamp is seeded with 42. The launch helper then builds the activity, checks the
 * splash's effects and advances the main looper's clock. The tests vary the connectivity state to
 * see whether an interstitial was shown. They also check that pressing back cancels every timer,
 * and they test navigation-bar detection on its own.
 */
package com.ElsaRia.LuatPhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import com.ElsaRia.LuatPhat.ads.ApiClient;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and request
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;
    private ActivityScreen splash;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset("[]");
        server.enqueue(new MockResponse().setBody(Fixtures.LIST));
        server.start();
        // This is set before any activity is built, so the splash's ad request goes to the local
        // server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Seeding 42 lets launch prove that the splash itself rewrote the value to 0, rather than
        // finding the key missing.
        prefs.edit().putLong("lastTimeShowInterstitial", 42).apply();
    }

    @After
    public void tearDown() throws Exception {
        // The property is JVM-wide, so it is cleared to keep other test classes off a server that
        // is shutting down.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Launches the splash and runs its clock through its timers. Robolectric runs the clock to the
     * end of the splash animation on the first idle, so the timers are not checked to the ms.
     */
    private void launch() throws Exception {
        splash = Robolectric.buildActivity(ActivityScreen.class).setup().get();
        // The default of -1 makes this fail if the key was removed rather than reset.
        assertEquals(0, prefs.getLong("lastTimeShowInterstitial", -1));
        // takeRequest blocks until the splash has made its request.
        assertEquals("/ads.json", server.takeRequest().getPath());
        Fixtures.waitFor(() -> ActivityScreen.ads.size() == 3);
        // 6500 ms of main-looper time runs any splash timer and the stub's posted ad callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(ActivityContext.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void connectedOpensTheMenuOnceTheInterstitialFinishes() throws Exception {
        launch();
        // A positive timestamp means an interstitial was shown after the reset to 0.
        assertTrue(prefs.getLong("lastTimeShowInterstitial", 0) > 0);
    }

    @Test
    public void disconnectedOpensTheMenuAtOnceWithNoAd() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, so both networks report
        // disconnected.
        for (int type = 0; type < 2; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        launch();
        assertEquals(0, prefs.getLong("lastTimeShowInterstitial", -1));
    }

    @Test
    public void aDeviceWithoutMobileRadioShowsTheInterstitialOverWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry models a device with no mobile radio.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launch();
        assertTrue(prefs.getLong("lastTimeShowInterstitial", 0) > 0);
    }

    @Test
    public void backDuringTheWaitOpensNothingAndLeavesNoTimerRunning() throws Exception {
        ActivityController<ActivityScreen> controller = Robolectric.buildActivity(ActivityScreen.class).setup();
        Fixtures.waitFor(() -> ActivityScreen.ads.size() == 3);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // After destroy, 100 s of clock time is far past the splash timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // A zero next-task time means no task is left on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aNavigationBarIsPresentWhenTheRealDisplayIsTaller() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        assertFalse(ActivityScreen.hasNavigationBar(wm));
        // A real height 126 px above the reported height stands for the space a navigation bar
        // takes up.
        shadowOf(display).setRealHeight(display.getHeight() + 126);
        assertTrue(ActivityScreen.hasNavigationBar(wm));
    }
}
