/*
 * Shows one law text, bundled as an HTML asset, in a web view, with a toolbar, text-size buttons,
 * in-page search and an optional banner ad. onCreate sets up the toolbar, builds the banner only
 * when ActivityScreen.ads has enough entries, configures WebSettings and loads the page. It also
 * attaches two click listeners that share the textZoom field and write it back through the same
 * WebSettings object. onCreateOptionsMenu adds a search box whose changes and submits run a find
 * in the web view. A single-tap gesture listener slides the toolbar and zoom buttons out of view
 * and back, and remembers which state it is in with its own flag.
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

public class ActivityLuatHinhSu extends AppCompatActivity {
    LinearLayout toolbarContainer;
    Toolbar toolbar;
    ImageView zoomInButton;
    ImageView zoomOutButton;
    /**
     * Text zoom percentage passed to WebSettings.setTextZoom. Both zoom listeners change this one
     * field, so steps add up: 280 becomes 285, then 290 after two zoom-in presses, and back to 285
     * after one zoom-out press.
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
        // getSupportActionBar() returns the toolbar only after setSupportActionBar has run, so
        // these two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Entry 0 goes to MobileAds.initialize and entry 1 supplies the banner's ad unit id, so a list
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
            // The ad container is made visible only from this listener's onAdLoaded() callback.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        webView = (CustomWebView) findViewById(R.id.wvtruyen);
        // The detector wraps TapToggleListener and is handed to the custom web view, which is how
        // taps on the page reach the toolbar toggle below.
        GestureDetector gestureDetector = new GestureDetector(new TapToggleListener());
        webView.setGestureDetector(gestureDetector);
        TextView titleTextView = (TextView) findViewById(R.id.toolbar_title);
        titleTextView.setText("Luật Hình Sự");
        titleTextView.setSelected(true);
        // The toolbar's own title is blanked so that only the separate title TextView shows text;
        // that view is also set selected, which a TextView needs before its text can marquee.
        toolbar.setTitle("");
        zoomInButton = (ImageView) findViewById(R.id.zoomin);
        zoomOutButton = (ImageView) findViewById(R.id.zoomout);
        final ProgressBar progressDialog = (ProgressBar) findViewById(R.id.progressdialog);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // The starting zoom is applied before the page loads, so the first render already uses 280
        // percent.
        webSettings.setTextZoom(textZoom);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // This client only drives the progress bar. It is shown when a page starts and hidden when
        // the page finishes or reports an error, so a failed load does not leave the spinner
        // visible.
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
        // The page comes from the app's asset folder through a file URL, which is why file access
        // is enabled in the settings above.
        webView.loadUrl("file:///android_asset/luathinhsu.html");
        webView.requestFocus();
        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press adds 5 percentage points and applies the value at once through the
                // WebSettings object captured in onCreate; the page reflows with no reload.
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
        // The SearchView's inner text field is looked up by its library id so that its text and
        // hint colours can be styled for the toolbar.
        EditText searchEditText = (EditText) searchView1.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // findAllAsync exists only from API 16. On older devices the find step is skipped
                // and only findNext runs.
                if (Build.VERSION.SDK_INT >= 16) {
                    webView.findAllAsync(query);
                }
                webView.findNext(true);
                webView.findFocus();
                // Returning false leaves the submit event to the SearchView, which then performs
                // its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This runs on every keystroke, so highlighted matches follow the text as it is
                // typed.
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

            // Only the home/up arrow is handled here; finish() closes this screen and returns to
            // whatever is below it in the back stack.
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    private class TapToggleListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Starts as true because the toolbar and buttons are visible when the screen opens; each
         * single tap flips it.
         */
        boolean toolbarVisible = true;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (toolbarVisible) {
                // Each button is moved down by its own bottom coordinate, which pushes it past the
                // lower edge of its parent. For example, a button whose bottom is at 1500 px moves
                // 1500 px down.
                zoomInButton.animate()
                        .translationY(zoomInButton.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
                zoomOutButton.animate()
                        .translationY(zoomOutButton.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
                // The toolbar container moves up by the toolbar's bottom value, for example -56 px
                // for a 56 px toolbar at the top, which takes it just off screen.
                toolbarContainer.animate()
                        .translationY(-toolbar.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The action bar is hidden only after the slide ends, and only on
                                // API 19 and up.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    getSupportActionBar().hide();
                                }
                            }
                        })
                        .start();
                // The flag flips as soon as the animations start, so a quick second tap starts the
                // reverse slide from wherever the views are.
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
                                    // The action bar is shown at the start of the slide, so it is
                                    // back while the container moves into place.
                                    getSupportActionBar().show();
                                }
                            }
                        })
                        .start();
                toolbarVisible = true;
            }
            // Returning false marks the tap as not consumed, and the detector passes that result
            // back to the web view that called it.
            return false;
        }
    }
}
