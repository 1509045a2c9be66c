package com.ElsaRia.LuatPhat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ElsaRia.LuatPhat.ads.AdConfig;
import com.ElsaRia.LuatPhat.ads.AdManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Shared state of the tests: the static ad list, the AdManager singleton, and waiting. */
final class Fixtures {
    static final String LIST = "[{\"id\":\"app-id\"},{\"id\":\"banner-id\"},{\"id\":\"interstitial-id\"}]";

    static ArrayList<AdConfig> list(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<AdConfig>>() {}.getType());
    }

    /** Sets the ad list and forgets any interstitial an earlier test loaded. */
    static void reset(String json) throws Exception {
        ActivityScreen.ads = list(json);
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Retrofit calls back on OkHttp's thread under Robolectric: idles the main looper until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
