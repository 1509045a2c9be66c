/*
 * Robolectric tests of the main menu, ActivityContext, each on a fresh menu with an empty ad list.
 * The tests check that the fifteen cards open their laws in order, and that the rate, more-apps
 * and share buttons send the expected intents. They also check that back offers rate or exit, that
 * destroying the menu leaves no task scheduled, and that the flipper holds five images.
 */
package com.ElsaRia.LuatPhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ViewFlipper;

import com.ElsaRia.LuatPhat.ActiContextMain.*;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Card ids in menu order, where CARDS[i] must open LAWS[i]. The two arrays have to stay
     * aligned and of equal length (15), and ReaderTest reuses this one.
     */
    static final int[] CARDS = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7, R.id.h8,
            R.id.h9, R.id.h10, R.id.h11, R.id.h12, R.id.h13, R.id.h14, R.id.h15};
    static final Class<?>[] LAWS = {ActivityLuatAnNinhMang.class, ActivityLuatBienVietNam.class,
            ActivityLuatChongThamNhung.class, ActivityLuatCongAnNhanDan.class, ActivityLuatDanSu.class,
            ActivityLuatDatDai.class, ActivityLuatDoanhNghiep.class, ActivityLuatGiaoThong.class,
            ActivityLuatHinhSu.class, ActivityLuatHonNhanVaGiaDinh.class, ActivityLuatKhieuNai.class,
            ActivityLuatToCao.class, ActivityLuatToTungDanSu.class, ActivityLuatToTungHanhChinh.class,
            ActivityLuatToTungHinhSu.class};
    /**
     * Store link in the market scheme, which the rate button tries first.
     */
    private static final String MARKET = "market://details?id=com.ElsaRia.LuatPhat";
    /**
     * Web store page: the fallback for rating and the text that share sends.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ElsaRia.LuatPhat";

    private ActivityController<ActivityContext> controller;
    private ActivityContext menu;

    @Before
    public void setUp() throws Exception {
        // With no entry 2 in the list, no interstitial can be loaded, so showInterstitial calls
        // back at once and no ad holds up navigation.
        Fixtures.reset("[]");
        controller = Robolectric.buildActivity(ActivityContext.class).setup();
        menu = controller.get();
    }

    /**
     * Idles first because a navigation may still be queued, then takes the next started intent and
     * consumes it; the result is null if none was started.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void everyCardOpensItsOwnLaw() {
        for (int i = 0; i < CARDS.length; i++) {
            menu.findViewById(CARDS[i]).performClick();
            // Each next call consumes its intent, so every card's intent is checked on its own.
            assertEquals(LAWS[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void rateOpensTheMarketAndFallsBackToTheWebWhenNoAppCanOpenIt() {
        menu.findViewById(R.id.btndanhgia).performClick();
        // Robolectric does not check by default that an activity resolves an intent, so the market
        // intent is recorded as started.
        assertEquals(MARKET, next().getDataString());

        // From here on a started intent must resolve. Only a browser with an https VIEW filter
        // exists, so the market intent fails and the menu has to fall back to the web page.
        shadowOf(menu.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents carry CATEGORY_DEFAULT, so the filter needs that category
        // to match.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, web);
        menu.findViewById(R.id.btndanhgia).performClick();
        assertEquals(STORE, next().getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        menu.findViewById(R.id.btnthemud).performClick();
        // The expected developer page comes from the string resource, not a constant.
        assertEquals(menu.getString(R.string.LinkGoogleDeveloper), next().getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        menu.findViewById(R.id.btnchiase).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksToRateOrToExit() {
        // Back opens an AlertDialog instead of finishing: the positive button rates, the negative
        // button exits.
        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MARKET, next().getDataString());
        // Rating leaves the menu open.
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The exit is checked only after queued main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void closingTheMenuStopsItsEffectTimer() {
        controller.pause().stop().destroy();
        // Runs 100 s of fake time, so any repeating effect still scheduled would remain queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        // Duration.ZERO from getNextScheduledTaskTime means nothing is left queued on the main
        // looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theFlipperHoldsFiveImages() {
        assertEquals(5, ((ViewFlipper) menu.findViewById(R.id.flipper)).getChildCount());
    }
}
