// Stand-in for the Google Mobile Ads SDK, which is not served here: it keeps the app id and talks
// to no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
