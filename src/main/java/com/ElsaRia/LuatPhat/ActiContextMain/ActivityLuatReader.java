/*
 * Base for the per-law readers: each subclass passes a title and an asset file name, and onCreate
 * puts them into the toolbar title view and the WebView.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.ElsaRia.LuatPhat.R;

/** The ActivityLuatAnNinhMang screen showing another law: its own title and bundled page. */
public abstract class ActivityLuatReader extends ActivityLuatAnNinhMang {
    private final String title;
    /**
     * Asset file name, e.g. "luatdansu.html", resolved against the app's asset folder.
     */
    private final String page;

    /**
     * Package-private, so only subclasses in this package can call it; they supply the public
     * no-argument constructor Android needs to create an activity.
     */
    ActivityLuatReader(String title, String page) {
        this.title = title;
        this.page = page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the two settings below, so this title and URL are the last ones set on these
        // views.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        ((WebView) findViewById(R.id.wvtruyen)).loadUrl("file:///android_asset/" + page);
    }
}
