/*
 * Displays the marriage-and-family law text, bundled as an HTML asset, in a web view with a
 * toolbar, text-size buttons, in-page search and an optional banner ad. onCreate sets up the
 * toolbar and adds a banner only when ActivityScreen.ads holds at least two entries. It then
 * configures WebSettings, loads the asset page and wires two zoom buttons that share the textZoom
 * field. The options menu adds a search box that finds text in the page as it is typed or
 * submitted. A single tap on the page, routed through a gesture detector, slides the toolbar and
 * zoom buttons away or back, and a flag records the current state.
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

public class ActivityLuatHonNhanVaGiaDinh extends AppCompatActivity {
    LinearLayout toolbarContainer;
    Toolbar toolbar;
    ImageView zoomInButton;
    ImageView zoomOutButton;
    /**
     * Text zoom percentage shared by both zoom buttons. Each press changes it by 5, so from 280,
     * one zoom-in press and then two zoom-out presses give 285, then 280, then 275.
     */
    int textZoom = 280;
    private CustomWebView webView;


    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luat_an_ninh_mang);
        toolbar = (Toolbar) findViewById(R.id.toolba);
        toolbarContainer = (LinearLayout) findViewById(R.id.lntoobar);
        setSupportActionBar(toolbar);
        // The up arrow can only be enabled after setSupportActionBar, because
        // getSupportActionBar() returns that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Index 0 is passed to MobileAds.initialize and index 1 is the banner's ad unit id, so a list
        // with fewer than two entries adds no banner.
        if (ActivityScreen.ads.size() > 1) {
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), ActivityScreen.ads.get(0).getId());
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(ActivityScreen.ads.get(1).getId());
            mAdView.setAdSize(AdSize.BANNER);
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The ad container becomes visible only when this listener's onAdLoaded() callback runs.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        webView = (CustomWebView) findViewById(R.id.wvtruyen);
        // Taps reach TapToggleListener through this detector, which the custom web view receives
        // and feeds with touch events.
        GestureDetector gestureDetector = new GestureDetector(new TapToggleListener());
        webView.setGestureDetector(gestureDetector);
        TextView titleTextView = (TextView) findViewById(R.id.toolbar_title);
        titleTextView.setText("Luật Hôn Nhân Và Gia Đình");
        titleTextView.setSelected(true);
        // The toolbar title is cleared because the separate title TextView shows the name;
        // selecting that view lets it marquee long text.
        toolbar.setTitle("");
        zoomInButton = (ImageView) findViewById(R.id.zoomin);
        zoomOutButton = (ImageView) findViewById(R.id.zoomout);
        final ProgressBar progressDialog = (ProgressBar) findViewById(R.id.progressdialog);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // The zoom is set before the page loads, so the first layout uses 280 percent rather than
        // the default.
        webSettings.setTextZoom(textZoom);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The progress bar follows page loading: it is shown on start and hidden on finish and on
        // error, so it does not stay up after a failed load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressDialog.setVisibility(View.INVISIBLE);
            }
        });
        // The asset file URL is the reason file access is turned on in the settings above.
        webView.loadUrl("file:///android_asset/luathonnhanvagiadinh.html");
        webView.requestFocus();
        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 5 percentage points and applies the value right away through the captured
                // WebSettings; no reload is needed for the text to resize.
                textZoom += 5;
                webSettings.setTextZoom(textZoom);

            }
        });
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textZoom -= 5;
                webSettings.setTextZoom(textZoom);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);

        MenuItem searchitem = menu.findItem(R.id.mnuSeach);
        SearchView searchView1 = (SearchView) searchitem.getActionView();
        // The library's internal text field is fetched by id only to recolour its text and hint
        // against the dark toolbar.
        EditText searchEditText = (EditText) searchView1.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // findAllAsync needs API 16. On earlier versions only findNext is called.
                if (Build.VERSION.SDK_INT >= 16) {
                    webView.findAllAsync(query);
                }
                webView.findNext(true);
                webView.findFocus();
                // False hands the submit back to the SearchView, so its own default handling still
                // takes place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on each character typed, so the highlighted matches follow the current
                // query.
                if (Build.VERSION.SDK_INT >= 16) {
                    webView.findAllAsync(newText);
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

            // Only the up arrow is handled; finish() ends this activity and returns to the
            // previous screen.
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    private class TapToggleListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True at start because the toolbar and zoom buttons begin on screen; every single tap
         * flips this flag.
         */
        boolean toolbarVisible = true;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (toolbarVisible) {
                // Each button slides down by its own bottom coordinate, which moves it below its
                // parent's edge. A button ending at 1400 px slides 1400 px down.
                zoomInButton.animate()
                        .translationY(zoomInButton.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
                zoomOutButton.animate()
                        .translationY(zoomOutButton.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
                // The container slides up by the toolbar's bottom value, for example 56 px when
                // the toolbar occupies the top 56 px, taking it off the top edge.
                toolbarContainer.animate()
                        .translationY(-toolbar.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The action bar is hidden once the slide has finished, and only
                                // on API 19 and above.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    getSupportActionBar().hide();
                                }
                            }
                        })
                        .start();
                // The flag changes before the animations finish, so a second quick tap reverses
                // the slide mid-way.
                toolbarVisible = false;
            } else {
                zoomInButton.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                zoomOutButton.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                toolbarContainer.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                if (Build.VERSION.SDK_INT >= 19) {
                                    // Showing the action bar at the start means it is back while
                                    // the toolbar slides into view.
                                    getSupportActionBar().show();
                                }
                            }
                        })
                        .start();
                toolbarVisible = true;
            }
            // False reports the tap as not consumed; the detector returns that result to the web
            // view that passed it the touch event.
            return false;
        }
    }
}
