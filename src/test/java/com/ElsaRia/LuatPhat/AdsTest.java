/*
 * Robolectric tests of the ads in the menu (ActivityContext) and in a law reader. A card tap waits
 * for a due interstitial, while a second tap within AdManager's gap goes straight through. The
 * banner container stays empty and hidden when the list has no banner id, and it becomes visible
 * once its AdView has loaded.
 */
package com.ElsaRia.LuatPhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatAnNinhMang;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatBienVietNam;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatHinhSu;
import com.ElsaRia.LuatPhat.ads.AdManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void aLawOpensAfterTheInterstitialAndTheNextWithinTheGapAtOnce() throws Exception {
        Fixtures.reset(Fixtures.LIST);
        // Loads an interstitial with entry 2 of LIST, so the first tap has an ad to wait for.
        AdManager.getInstance().loadInterstitial(RuntimeEnvironment.getApplication());
        ActivityContext menu = Robolectric.buildActivity(ActivityContext.class).setup().get();

        menu.findViewById(R.id.h1).performClick();
        // Nothing has started yet: the navigation waits for the interstitial's callback, which
        // runs only once the main looper idles.
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityLuatAnNinhMang.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // This tap falls within 60 s of the recorded show, so showInterstitial calls back at once
        // and the second law starts without idling.
        menu.findViewById(R.id.h2).performClick();
        assertEquals(ActivityLuatBienVietNam.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aListWithoutABannerIdAddsNoBanner() throws Exception {
        // Neither an empty list nor a list holding only the app id has entry 1, the banner id.
        for (String list : new String[] {"[]", "[{\"id\":\"app-id\"}]"}) {
            Fixtures.reset(list);
            for (Class<? extends Activity> screen : new Class[] {ActivityContext.class, ActivityLuatHinhSu.class}) {
                LinearLayout container = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.layoutquangcaomain);
                assertEquals(0, container.getChildCount());
                assertEquals(View.GONE, container.getVisibility());
            }
        }
    }

    @Test
    public void theBannerShowsOnceLoadedInTheMenuAndAReader() throws Exception {
        Fixtures.reset(Fixtures.LIST);
        for (Class<? extends Activity> screen : new Class[] {ActivityContext.class, ActivityLuatHinhSu.class}) {
            // Only create is run, so the banner's load has not been reported yet and the container
            // should still be hidden.
            LinearLayout container = Robolectric.buildActivity(screen).create().get().findViewById(R.id.layoutquangcaomain);
            // The AdView is added right away; only the visibility waits for the load.
            assertTrue(container.getChildAt(0) instanceof AdView);
            assertEquals(View.GONE, container.getVisibility());
            // Idling lets the ad's loaded callback run, after which the container must be visible.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, container.getVisibility());
        }
    }
}
