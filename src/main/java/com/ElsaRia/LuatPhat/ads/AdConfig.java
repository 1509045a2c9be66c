package com.ElsaRia.LuatPhat.ads;

/**
 * One entry of the ad list: entry 0 is the app id, entry 1 the banner unit id and entry 2 the
 * interstitial unit id.
 */
public class AdConfig {
    private String id;

    public String getId() {
        return id;
    }
}
