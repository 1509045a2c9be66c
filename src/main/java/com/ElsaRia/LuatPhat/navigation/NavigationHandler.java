/*
 * Lazily created singleton that holds a navigation until AdManager.showInterstitial reports it is
 * done. That happens at once when no interstitial is loaded or the 60 s gap has not passed, and
 * otherwise after the shown ad closes.
 */
package com.ElsaRia.LuatPhat.navigation;

import com.ElsaRia.LuatPhat.ads.AdManager;

/** Runs every menu navigation through the interstitial, if one is due. */
public class NavigationHandler {
    private static NavigationHandler instance;

    public interface OnProceedListener {
        void onProceed();
    }

    public static synchronized NavigationHandler getInstance() {
        if (instance == null) {
            instance = new NavigationHandler();
        }
        return instance;
    }

    public void proceed(final OnProceedListener listener) {
        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                // When no ad shows, this runs inside the caller's proceed call rather than later.
                listener.onProceed();
            }
        });
    }
}
