/*
 * Presents a second bundled law document in the same way: it reads an HTML file from assets into a
 * CustomWebView, adds search, text zoom and an optional banner, and toggles the toolbar on tap.
 * onCreate sets up the views, the ad and the WebView, and the zoom listeners share the textZoom
 * field. onCreateOptionsMenu connects the search box to the WebView's find calls, and
 * ToggleToolbarListener runs whenever the WebView's gesture detector reports a single tap.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActivityLuatBienVietNam extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout toolbarLayout;

    /**
     * A field so that the search callbacks, which run after onCreate, can reach the loaded page.
     */
    private CustomWebView webView;

    ImageView zoomOutButton;
    ImageView zoomInButton;
    /**
     * Percentage given to setTextZoom. It begins at 280 and moves by 5 per button press, so two
     * zoom-out presses give 270.
     */
    int textZoom = 280;
    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_luat_an_ninh_mang layout, so the view ids looked up below are the ones
        // defined in that layout.
        setContentView(R.layout.activity_luat_an_ninh_mang);
        toolbar = (Toolbar) findViewById(R.id.toolba);
        toolbarLayout = (LinearLayout) findViewById(R.id.lntoobar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Needs at least two entries: entry 0 initializes MobileAds and entry 1 is the banner's ad
        // unit id. A shorter list means no banner.
        if (ActivityScreen.ads.size() > 1)  {
            // The banner container is revealed only from onAdLoaded, so nothing shows until an ad
            // has arrived.
            final LinearLayout mAdContainer = (LinearLayout) findViewById(R.id.layoutquangcaomain);
            // The list's first id initializes MobileAds and the second id becomes the banner unit.
            // The list is read once, at creation time.
            MobileAds.initialize(getApplicationContext(), ActivityScreen.ads.get(0).getId());
            AdView mAdView = new AdView(ActivityLuatBienVietNam.this);
            mAdView.setAdUnitId(ActivityScreen.ads.get(1).getId());
            mAdView.setAdSize(AdSize.BANNER);
            mAdContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Registered after loadAd. Loading is asynchronous, so the callback still arrives.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        webView = (CustomWebView) findViewById(R.id.wvtruyen);
        // Single taps on the page reach ToggleToolbarListener through this detector.
        webView.setGestureDetector(new GestureDetector(new ToggleToolbarListener()));
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("Luật Biển Việt Nam");
        // Selecting the title lets it scroll as a marquee when the layout sets marquee
        // ellipsizing.
        textView.setSelected(true);
        // The Toolbar's own title is emptied so that the custom TextView carries the title.
        toolbar.setTitle("");
        zoomInButton = (ImageView) findViewById(R.id.zoomin);
        zoomOutButton = (ImageView) findViewById(R.id.zoomout);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressdialog);

        // Captured by the zoom listeners, which is why it is final.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // Sets the starting zoom before loading, so the page first renders at 280.
        webSettings.setTextZoom(textZoom);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Ties the progress bar to the page lifecycle: it is visible from page start and hidden on
        // finish or on an error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        // Reads the HTML from the app's assets, with no network request involved.
        webView.loadUrl("file:///android_asset/luatbienvietnam.html");
        webView.requestFocus();
        zoomInButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the shared field and then reapplies it, so the zoom-in and zoom-out
                // buttons stay in step with each other.
                textZoom = textZoom + 5;
                webSettings.setTextZoom(textZoom);
            }
        });
        zoomOutButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textZoom = textZoom - 5;
                webSettings.setTextZoom(textZoom);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the search action. Its SearchView is the action view of the mnuSeach item.
        getMenuInflater().inflate(R.menu.seach, menu);
        final MenuItem searchViewItem = menu.findItem(R.id.mnuSeach);
        final SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        int searchSrcTextId = R.id.search_src_text;
        // Finds the SearchView's internal EditText by the support library id so that its text and
        // hint colours can be set.
        EditText searchEditText = (EditText) searchViewAndroidActionBar.findViewById(searchSrcTextId);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {

                // findAllAsync is available only from API 16. Below that, no new search is started
                // here and only findNext is called.
                if (Build.VERSION.SDK_INT >= 16) {
                    webView.findAllAsync(newText);
                }
                // Advances to the next match, so repeated submits walk through the page.
                webView.findNext(true);
                webView.findFocus();
                // Returning false keeps the SearchView's default behaviour for submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Searches again on each text change, giving live highlighting as the user types.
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles the up arrow enabled in onCreate by finishing the activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    // A single tap hides or shows the toolbar and the zoom buttons.
    private class ToggleToolbarListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True at start because the toolbar begins visible. Every tap inverts it.
         */
        boolean toolbarShown = true;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (toolbarShown) {
                // Slides the zoom buttons down by their own bottom coordinate. For example, a
                // bottom at 1700 px gives a 1700 px shift.
                zoomInButton.animate()
                        .translationY(zoomInButton .getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
                zoomOutButton.animate().translationY(zoomOutButton .getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                // Raises the toolbar row by the toolbar's bottom, moving it above its laid-out
                // position.
                toolbarLayout.animate()
                        .translationY(-toolbar .getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // From API 19 on, the action bar itself is hidden once the
                                // slide-out has finished.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    getSupportActionBar().hide();
                                }
                            }
                        })
                        .start();
                // Set immediately rather than in the animation listener, so the next tap always
                // takes the other branch.
                toolbarShown = false;
            } else {
                zoomInButton.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                zoomOutButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                // Translation 0 puts every view back at its layout position.
                toolbarLayout .animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // From API 19 on, the action bar is shown as the slide-in begins.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    getSupportActionBar().show();
                                }
                            }
                        })
                        .start();
                toolbarShown = true;
            }
            // The tap is reported as not consumed.
            return false;
        }
    }


}
