/*
 * Opens a bundled HTML law text in a CustomWebView and adds reading controls around it: text zoom
 * buttons, a search box and a banner shown when ad ids are available. The activity sets everything
 * up in onCreate, where it also loads the asset page and wires the zoom buttons to the textZoom
 * field through the captured WebSettings. The options menu adds a SearchView that runs WebView
 * find on each query. A single-tap listener on the web view, TapToggleListener, alternately slides
 * the toolbar and zoom buttons away and back, keeping its own visibility flag.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ElsaRia.LuatPhat.ActivityScreen;
import com.ElsaRia.LuatPhat.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivityLuatToTungHanhChinh extends AppCompatActivity {
   Toolbar toolbar;
    LinearLayout toolbarLayout;
    ImageView zoomInButton, zoomOutButton;
    private CustomWebView webView;
    /**
     * Percentage handed to WebSettings.setTextZoom; at 280 text is drawn at 280% of default size,
     * and every zoom click moves it by 5.
     */
    int textZoom = 280;
    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luat_an_ninh_mang);
        toolbar = (Toolbar) findViewById(R.id.toolba);
        toolbarLayout = (LinearLayout) findViewById(R.id.lntoobar);
        // Installs the toolbar as the support action bar, which the next line and the tap
        // listener's hide and show calls depend on.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Ad setup runs only when ActivityScreen.ads holds two entries or more. Entry 0 initializes
        // MobileAds and entry 1 is used as the ad unit id.
        if (ActivityScreen.ads.size()>1) {
            final LinearLayout lnquangcao = (LinearLayout) findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), ActivityScreen.ads.get(0).getId());
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(ActivityScreen.ads.get(1).getId());
            mAdView.setAdSize(AdSize.BANNER);
            lnquangcao.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Visibility of the ad container changes only in onAdLoaded; if no banner loads, the
            // container keeps whatever visibility the layout sets.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    lnquangcao.setVisibility(View.VISIBLE);
                }
            });
        }
        webView = (CustomWebView) findViewById(R.id.wvtruyen);
        // TapToggleListener refers to the zoom button fields assigned further down; since taps are
        // only delivered after onCreate finishes, they are not null when it runs.
        webView.setGestureDetector(new GestureDetector(new TapToggleListener()));
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("Luật Tố Tụng Hành Chính");
        textView.setSelected(true);
        // The title is cleared on the toolbar itself so only the custom title TextView set above
        // shows text.
        toolbar.setTitle("");
        zoomInButton = (ImageView) findViewById(R.id.zoomin);
        zoomOutButton = (ImageView) findViewById(R.id.zoomout);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressdialog);
        // Final so the anonymous zoom listeners can capture it; they reuse this object rather than
        // looking up the settings again.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setTextZoom(textZoom);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Shows the progress bar when a page starts loading and hides it on finish or on a
        // reported resource error.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        // Loaded after the client is set, so the progress bar callbacks above cover this first
        // load too.
        webView.loadUrl("file:///android_asset/luatottunghanhchinh.html");
        webView.requestFocus();
        // Adds 5 to textZoom per click and applies it immediately, e.g. 280, 285, 290 after two
        // clicks. The value is not saved, so a recreated activity starts again at 280.
        zoomInButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                textZoom += 5;
                settings.setTextZoom(textZoom);
            }
        });
        // Subtracts 5 per click and applies it, e.g. 280 down to 275.
        zoomOutButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                textZoom -= 5;
                settings.setTextZoom(textZoom);

            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(Color.WHITE);
        searchPlate.setHint("Tìm Kiếm...");
        searchPlate.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Called as the text changes. On SDK 16 or later findAllAsync highlights all matches;
            // findNext(true) then advances forward to the next one. Returning false lets the
            // SearchView keep its default behavior.
            public boolean onQueryTextChange(String newText) {
                if (Build.VERSION.SDK_INT >= 16) {
                    webView.findAllAsync(newText);
                }
                webView.findNext(true);
                webView.findFocus();
                return false;
            }

            // Repeats the find sequence for the submitted query, so each submit moves forward one
            // match.
            public boolean onQueryTextSubmit(String query) {
                if (Build.VERSION.SDK_INT >= 16) {
                    webView.findAllAsync(query);
                }
                webView.findNext(true);
                webView.findFocus();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the up arrow turned on in onCreate and simply finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // Toggles the toolbar and zoom buttons on each single tap
    private class TapToggleListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True while the toolbar and zoom buttons are on screen; it is true at construction
         * because the layout starts with them showing.
         */
        boolean controlsVisible;

        private TapToggleListener() {
            controlsVisible = true;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            if (controlsVisible) {
                // To hide, the zoom buttons are pushed down by their own getBottom() and the
                // toolbar layout up by the toolbar's getBottom(); e.g. a toolbar whose bottom is
                // at 56 px gets translationY -56, leaving it just above the visible area.
                zoomInButton.animate().translationY(zoomInButton.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                zoomOutButton.animate().translationY(zoomOutButton.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                toolbarLayout.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // Only after the slide-out animation ends, and only on SDK 19 or later, is
                        // the action bar itself hidden.
                        if (Build.VERSION.SDK_INT >= 19) {
                            getSupportActionBar().hide();
                        }
                    }
                }).start();
                // Set immediately, not at animation end, so tapping again mid-animation reverses
                // from the current position.
                controlsVisible = false;
            } else {
                zoomInButton.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator()).start();
                zoomOutButton.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator()).start();
                // A fresh listener is set here because the toolbar layout's animator keeps the one
                // set by the previous tap until it is replaced.
                toolbarLayout.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        // Showing the action bar at animation start keeps it visible during the
                        // slide back to translationY 0.
                        if (Build.VERSION.SDK_INT >= 19) {
                            getSupportActionBar().show();
                        }
                    }
                }).start();
                controlsVisible = true;
            }
            // Returns false, so the tap is not marked as consumed by this listener.
            return false;
        }
    }
}
