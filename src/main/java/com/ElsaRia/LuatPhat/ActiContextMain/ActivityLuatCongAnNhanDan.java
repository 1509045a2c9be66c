/*
 * Shows one law text, loaded from a bundled HTML asset, in a WebView under a custom toolbar, with
 * a banner ad, text zoom and in-page search. onCreate sets up the toolbar and title, starts the
 * banner when ad ids are available, configures the WebView and wires both zoom buttons to the
 * shared textZoom value. A gesture detector attached to the custom WebView sends single taps to
 * ToolbarTapListener, which slides the toolbar and zoom buttons away or back. The options menu
 * adds a SearchView whose text goes to the WebView's find methods.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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

public class ActivityLuatCongAnNhanDan extends AppCompatActivity {
    private CustomWebView webView;
    /**
     * Starting text size in percent, where 280 means 2.8 times normal; both zoom handlers read and
     * write this field.
     */
    int textZoom = 280;
    Toolbar toolbar;
    /**
     * The toolbar's container, which is what slides up out of view on a tap.
     */
    LinearLayout toolbarLayout;
    ImageView zoomInButton, zoomOutButton;

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luat_an_ninh_mang);

        toolbar = (Toolbar) findViewById(R.id.toolba);
        toolbarLayout = (LinearLayout) findViewById(R.id.lntoobar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Needs the support action bar set on the line before, or getSupportActionBar returns
        // null; the enabled up arrow is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The banner needs at least two entries: index 0 goes to
        // MobileAds.initialize and index 1 is the banner's unit id.
        if (ActivityScreen.ads.size() > 1){
            final LinearLayout adContainer = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), ActivityScreen.ads.get(0).getId());
            final AdView banner = new AdView(this);
            banner.setAdUnitId(ActivityScreen.ads.get(1).getId());
            banner.setAdSize(AdSize.BANNER);
            adContainer.addView(banner);
            banner.loadAd(new AdRequest.Builder().build());
            banner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad container is made visible only after onAdLoaded fires; otherwise its
                    // visibility stays as the layout declares.
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        webView = findViewById(R.id.wvtruyen);
        // Single taps on the page reach ToolbarTapListener through this detector.
        webView.setGestureDetector(new GestureDetector(new ActivityLuatCongAnNhanDan.ToolbarTapListener()));
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("Luật Công An Nhân Dân");
        // Selecting the title TextView lets a marquee ellipsize scroll a long title, if the layout
        // sets marquee.
        title.setSelected(true);
        // Clears the toolbar's built-in title so that it does not show next to the custom
        // TextView.
        toolbar.setTitle("");

        zoomInButton = findViewById(R.id.zoomin);
        zoomOutButton = findViewById(R.id.zoomout);
        final ProgressBar progressBar = findViewById(R.id.progressdialog);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With a wide viewport enabled, overview mode makes the page start zoomed out to the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(textZoom);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient());
        // The progress bar follows the page load: it is visible from onPageStarted until
        // onPageFinished or onReceivedError.
        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view,url,favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view,request,error);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        webView.loadUrl("file:///android_asset/luatcongannhandan.html");
        webView.requestFocus();

        zoomInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Raises text size by 5 points per click, for example 280 to 285, then reapplies
                // it to the settings.
                textZoom += 5;
                webSettings.setTextZoom(textZoom);
            }
        });

        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Lowers text size by 5 points per click, for example 280 to 275; the field is
                // shared with the zoom-in handler.
                textZoom -= 5;
                webSettings.setTextZoom(textZoom);
            }
        });
    }

    // Hàm thêm Hiệu ứng Khi click vào màn hình
    private class ToolbarTapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Starts true because the bars are visible when the page opens, and flips right after each
         * animation starts, not when it ends.
         */
        boolean barsVisible = true;
        public boolean onSingleTapUp(MotionEvent e) {
            if(barsVisible){
                // Pushes each zoom button down by its own bottom coordinate; the show branch
                // brings it back to translation 0.
                zoomInButton.animate().translationY(zoomInButton.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                zoomOutButton.animate().translationY(zoomOutButton.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                // Negative translation by the toolbar's bottom edge lifts the container out of
                // view; a bottom at 56 px gives -56.
                toolbarLayout.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Hiding the action bar waits for the slide to end so that the
                                // toolbar does not vanish mid-animation.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    getSupportActionBar().hide();
                                }
                            }
                        })
                        .start();
                barsVisible = false;
            }
            else{
                zoomInButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                zoomOutButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                // setListener replaces the hide listener, so the show animation does not hide the
                // action bar when it ends.
                toolbarLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The action bar is shown as the slide begins so that it is
                                // already back when the container arrives.
                                if(Build.VERSION.SDK_INT >= 19){
                                    getSupportActionBar().show();
                                }
                            }
                        })
                        .start();
                barsVisible = true;
            }
            // False leaves the tap unconsumed, so the WebView still gets the touch.
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.seach, menu);
        SearchView searchView = (SearchView)menu.findItem(R.id.mnuSeach).getActionView();
        // Reaches into the SearchView for its text field by the support library id to set a white
        // text color, a hint and a grey hint color.
        final EditText autoComplete = (EditText)searchView.findViewById(R.id.search_src_text);
        autoComplete.setTextColor(0xFFFFFFFF);
        autoComplete.setHint("Tìm Kiếm...");
        autoComplete.setHintTextColor(0xFFCCCCCC);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (Build.VERSION.SDK_INT >= 16) {
                    // findAllAsync requires API 16; below that only findNext runs.
                    webView.findAllAsync(s);
                }
                // Steps forward to the next match of the current search.
                webView.findNext(true);
                webView.findFocus();
                // False lets the SearchView perform its default submit action after the search.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String s) {
                if (Build.VERSION.SDK_INT >= 16) {
                    // Each text change searches again, so the highlighted matches follow what the
                    // user types.
                    webView.findAllAsync(s);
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
        //hàm bắt sự kiên cho các nút trên toolbar
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The up arrow finishes this activity, returning to the previous screen; true
                // marks the item handled.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
