package com.ElsaRia.LuatPhat.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ElsaRia.LuatPhat.ActivityScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    /** Shortest time between two interstitials, in milliseconds. */
    public static final long INTERSTITIAL_GAP_MS = 60000;

    private static AdManager instance;

    private Context context;
    private InterstitialAd interstitialAd;

    public interface AdCallback {
        void onFinished();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Loads an interstitial with the unit id of entry 2 of the ad list, when it has one. */
    public void loadInterstitial(Context context) {
        this.context = context.getApplicationContext();
        if (ActivityScreen.ads.size() > 2) {
            interstitialAd = new InterstitialAd(this.context);
            interstitialAd.setAdUnitId(ActivityScreen.ads.get(2).getId());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the loaded interstitial when the gap since the last one has passed and calls onFinished
     * once it is closed; otherwise calls onFinished at once.
     */
    public void showInterstitial(final AdCallback callback) {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            callback.onFinished();
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        if (System.currentTimeMillis() - prefs.getLong("lastTimeShowInterstitial", 0) < INTERSTITIAL_GAP_MS) {
            callback.onFinished();
            return;
        }
        prefs.edit().putLong("lastTimeShowInterstitial", System.currentTimeMillis()).apply();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial(context);
                callback.onFinished();
            }
        });
        interstitialAd.show();
    }
}
