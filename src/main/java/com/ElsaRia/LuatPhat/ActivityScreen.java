/*
 * Runs the splash screen. It loops a four-frame image animation, and after 200 ms it resets a
 * stored interstitial timestamp and starts fetching the ad list. Five seconds later it loads an
 * interstitial and opens ActivityContext, through the ad when a network is connected. The fetched
 * list is stored in the static ads field that the content activities read when they build banners.
 * Because the fetch is asynchronous, those screens see either the list as it stood before the
 * response or the newly stored one. All delayed steps are posted to a single Handler, and
 * onDestroy clears them.
 */
package com.ElsaRia.LuatPhat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ElsaRia.LuatPhat.ads.AdConfig;
import com.ElsaRia.LuatPhat.ads.AdManager;
import com.ElsaRia.LuatPhat.ads.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityScreen extends AppCompatActivity {
    ImageView splashImage;
    SharedPreferences prefs;
    /**
     * Index of the next frame to draw. It stays within 0..3.
     */
    int frameIndex;
    CountDownTimer frameTimer;
    Handler handler = new Handler();


    /**
     * Shared ad configuration. It starts empty and is replaced as a whole when the fetch succeeds.
     */
    public static ArrayList<AdConfig> ads = new ArrayList<>();


    /**
     * Compares the real screen size with the area the app may use. Any gap in either dimension
     * counts as a navigation bar. For example, a real size of 1080×2340 against a usable 1080×2214
     * gives true.
     */
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * A network type the device lacks (mobile or Wi-Fi) counts as not connected. If either
     * is connected, the interstitial is shown after 1 s and the next screen opens only when it
     * reports finished. Otherwise the next screen opens at once with no ad.
     */
    private void checkNetworkAndOpen() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null when the device lacks that network type, so each result is
        // null-checked before its state is read.
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            // When online, the total wait before the interstitial is 200 ms + 5000 ms + 1000 ms =
            // 6.2 s after onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(ActivityScreen.this
                                    .getApplicationContext(), ActivityContext.class);
                            startActivity(intent);
                            ActivityScreen.this.finish();
                        }
                    });
                }
            }, 1000);

        } else {
            startActivity(new Intent(this, ActivityContext.class));
            finish();
        }
    }

    private void fetchAdList() {
        ApiClient.getApi().getAdList().enqueue(new Callback<List<AdConfig>>() {
            @Override
            public void onResponse(Call<List<AdConfig>> call, Response<List<AdConfig>> response) {
                // Replaces the list only when a body arrived. A response with no body leaves the
                // existing list in place.
                if (response != null && response.body() != null)
                    ads = (ArrayList<AdConfig>) response.body();
            }

            @Override
            public void onFailure(Call<List<AdConfig>> call, Throwable t) {
                // The previous ad list is kept.
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Lets the splash window extend under the system bars. The spacer below is then shown on
        // devices with a navigation bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LinearLayout spaceview = (LinearLayout) findViewById(R.id.spaceview);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        assert wm != null;
        if (hasNavigationBar(wm)) {
            spaceview.setVisibility(View.VISIBLE);
        }
        splashImage = (ImageView) findViewById(R.id.maybay);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fromtop);
        splashImage.startAnimation(myAnim);
        // Frames m1 to m4, drawn in order by the timer below.
        final ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.m1);
        images.add(R.drawable.m2);
        images.add(R.drawable.m3);
        images.add(R.drawable.m4);
        frameIndex = 0;
        // At 50 ms per frame, four frames make a 200 ms cycle. onFinish restarts the timer, so the
        // frames keep looping after 99.9 s until the splash is destroyed.
        frameTimer = new CountDownTimer(99900, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                splashImage.setImageResource(images.get(frameIndex));
                // Cycles 0→1→2→3→0, so frameIndex stays a valid index into the four-image list.
                frameIndex = frameIndex < 3 ? frameIndex + 1 : 0;
            }

            @Override
            public void onFinish() {
                this.start();
            }
        }.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Writes 0 under lastTimeShowInterstitial in the MyData preferences at every
                // launch, before any ad is loaded.
                prefs = getSharedPreferences("MyData", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("lastTimeShowInterstitial", 0);
                editor.apply();
                fetchAdList();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loading starts here. checkNetworkAndOpen then waits a further 1 s before
                        // asking AdManager to show the interstitial.
                        AdManager.getInstance().loadInterstitial(getApplicationContext());
                        checkNetworkAndOpen();

                    }
                }, 5000);
            }
        }, 200);
    }

    /** Stops the frame timer and drops the pending steps, so Back leaves no next screen to open. */
    @Override
    protected void onDestroy() {
        frameTimer.cancel();
        // A null token removes every pending runnable on this handler, including the delayed ad
        // and navigation steps.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
