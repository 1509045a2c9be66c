/*
 * Builds the app's home screen. It has fifteen cards that each open one law activity, a banner ad
 * shown only when ad ids are available, and an auto-flipping image slider whose transition
 * animations are reshuffled on a timer. It also has buttons to rate the app, open the developer
 * page or share the app. All wiring happens in onCreate, and the only state kept across methods is
 * effectTimer, which onCreate starts and onDestroy cancels. Back presses are intercepted to ask
 * for a rating before the screen is finished.
 */
package com.ElsaRia.LuatPhat;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatAnNinhMang;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatBienVietNam;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatChongThamNhung;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatCongAnNhanDan;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatDanSu;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatDatDai;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatDoanhNghiep;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatGiaoThong;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatHinhSu;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatHonNhanVaGiaDinh;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatKhieuNai;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatToCao;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatToTungDanSu;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatToTungHanhChinh;
import com.ElsaRia.LuatPhat.ActiContextMain.ActivityLuatToTungHinhSu;
import com.ElsaRia.LuatPhat.navigation.NavigationHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ActivityContext extends AppCompatActivity {
    /**
     * Drawables shown by the slider. Their order becomes the order of the ViewFlipper children,
     * and the array length bounds the random starting index.
     */
    int[] sliderImages={R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5};
    /**
     * Kept as a field so that onDestroy can cancel the repeating timer that onCreate starts.
     */
    CountDownTimer effectTimer;
    @Override
    public void onBackPressed() {
        // Replaces the default back action with a dialog that asks for a rating. Only the negative
        // button finishes the activity. Because the dialog is cancelable, dismissing it leaves
        // this screen open.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("THÔNG BÁO !");
        builder.setMessage("Rất mong bạn dành chút thời gian đánh giá động viên ứng dụng, để chúng mình hoàn thiện hơn nữa. Trân trọng cảm ơn bạn !!");
        builder.setPositiveButton("ĐÁNH GIÁ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Tries the store app's market scheme first. If no installed app handles that
                    // scheme, ActivityNotFoundException is thrown and the web listing for the same
                    // package id is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        builder.setNegativeButton("THOÁT ỨNG DỤNG", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressing back only shows the dialog, so this button is what actually ends the
                // screen.
                finish();
            }
        });
        builder.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);

        // Card ids h1 to h15 each map to one law activity below. Each lookup is cast to CardView
        // without a check, so the layout must hold a CardView under every one of these ids.
        final CardView cardAnNinhMang = (CardView) findViewById(R.id.h1);
        final CardView cardBienVietNam = (CardView) findViewById(R.id.h2);
        final CardView cardChongThamNhung = (CardView) findViewById(R.id.h3);
        final CardView cardCongAnNhanDan = (CardView) findViewById(R.id.h4);
        final CardView cardDanSu = (CardView) findViewById(R.id.h5);
        final CardView cardDatDai = (CardView) findViewById(R.id.h6);
        final CardView cardDoanhNghiep = (CardView) findViewById(R.id.h7);
        final CardView cardGiaoThong = (CardView) findViewById(R.id.h8);
        final CardView cardHinhSu = (CardView) findViewById(R.id.h9);
        final CardView cardHonNhanVaGiaDinh = (CardView) findViewById(R.id.h10);
        final CardView cardKhieuNai = (CardView) findViewById(R.id.h11);
        final CardView cardToCao = (CardView) findViewById(R.id.h12);
        final CardView cardToTungDanSu = (CardView) findViewById(R.id.h13);
        final CardView cardToTungHanhChinh = (CardView) findViewById(R.id.h14);
        final CardView cardToTungHinhSu = (CardView) findViewById(R.id.h15);


        // Ads are set up only when ActivityScreen.ads has at least two entries. Index 0 supplies
        // the id passed to MobileAds.initialize and index 1 supplies the banner's ad unit id. With
        // zero or one entries the whole block is skipped and the container is never touched.
        if( ActivityScreen.ads.size()>1){
            final LinearLayout layoutQuangCao = (LinearLayout) findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(),ActivityScreen.ads.get(0).getId());
            AdView adView = new AdView(this);
            adView.setAdUnitId(ActivityScreen.ads.get(1).getId());

            adView.setAdSize(AdSize.BANNER);
            // The banner is attached to the container before loading starts. The listener below
            // makes the container visible only once an ad has actually loaded, so a failed request
            // leaves the container at whatever visibility the layout gives it.
            layoutQuangCao.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    layoutQuangCao.setVisibility(View.VISIBLE);
                }
            });
        }
        final ViewFlipper flipper=(ViewFlipper)findViewById(R.id.flipper);

        // Loads every transition animation once. The first entry of each list is the plain slide
        // pair, which is the effect used until the timer first reshuffles.
        Animation animationslideleftin=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_traslaterightfadein);
        Animation animationslideleftout=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_translaterightfadeuot);

        Animation animationslideRightin=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_traslateleftfadein);
        Animation animationslideRightout=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_traslateleftfadeout);

        Animation animationfadeout=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_fadeout);

        Animation animationslideleftinfade=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_traslaterightfaderotatein);
        Animation animationslideleftoutfade=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_translaterightfaderotateuot);

        Animation animationslideRightinfade=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_traslateleftfaderotatein);
        Animation animationslideRightoutfade=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.congthucandam_translatelefttfaderotateuot);

        // The out list ends up with five entries and the in list with four, because the plain
        // fade-out has no fade-in partner. The two lists are shuffled separately, so any in effect
        // can pair with any out effect.
        final ArrayList<Animation> animationsin=new ArrayList<>();
        final ArrayList<Animation> animationsout=new ArrayList<>();

        animationsout.add(animationslideleftout);
        animationsout.add(animationslideRightout);
        animationsout.add(animationfadeout);
        animationsout.add(animationslideleftoutfade);
        animationsout.add(animationslideRightoutfade);

        animationsin.add(animationslideleftin);
        animationsin.add(animationslideRightin);
        animationsin.add(animationslideleftinfade);
        animationsin.add(animationslideRightinfade);

        // Creates one ImageView per drawable, added in array order, so child index i shows
        // sliderImages[i]. CENTER_CROP fills the flipper without distorting the image.
        for (int image:sliderImages){
            ImageView img= new ImageView(getApplicationContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setImageResource(image);
            flipper.addView(img);
        }
        // Starts on a random slide. With five drawables, nextInt(5) yields 0 to 4, and each of
        // those is a valid child index.
        flipper.setDisplayedChild(new Random().nextInt(sliderImages.length));
        // Flips every 5000 ms. Because autoStart is set, flipping begins once the flipper is
        // attached to the window, with no explicit startFlipping call.
        flipper.setFlipInterval(5000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(animationsin.get(0));
        flipper.setOutAnimation(animationsout.get(0));

        //Cứ mỗi 10 giây đổi ngẫu nhiên hiệu ứng chuyển ảnh, hết giờ thì chạy lại, đến khi màn hình bị hủy.
        effectTimer = new CountDownTimer(90000,10000){
            @Override
            public void onFinish() {
                // Restarting from onFinish makes the 90000 ms countdown loop with ticks about
                // every 10000 ms, giving roughly nine reshuffles per cycle. Only the cancel in
                // onDestroy stops the loop.
                start();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shuffling reorders the captured lists in place, and element 0 of each becomes
                // the new effect. The flipper reuses that pair for every flip until the next tick,
                // which is about two flips at 5000 ms each.
                Collections.shuffle(animationsin);
                Collections.shuffle(animationsout);
                flipper.setInAnimation(animationsin.get(0));
                flipper.setOutAnimation(animationsout.get(0));
            }
        }.start();

        // Every card follows this pattern. The click passes a listener to the NavigationHandler
        // singleton, and the law activity is started only from onProceed, that is, when
        // NavigationHandler calls it back.
        cardAnNinhMang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        // The intent names only the target class, and this activity's
                        // startActivity launches it.
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatAnNinhMang.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardBienVietNam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatBienVietNam.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardChongThamNhung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatChongThamNhung.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardCongAnNhanDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatCongAnNhanDan.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardDanSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatDanSu.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardDatDai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatDatDai.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardDoanhNghiep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatDoanhNghiep.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardGiaoThong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatGiaoThong.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardHinhSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatHinhSu.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardHonNhanVaGiaDinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatHonNhanVaGiaDinh.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardKhieuNai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatKhieuNai.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardToCao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatToCao.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardToTungDanSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatToTungDanSu.class);
                        startActivity(intent);
                    }
                });
            }
        });
        cardToTungHanhChinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatToTungHanhChinh.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // This is the last card, h15. Adding a card needs a new id in the layout, a lookup at the
        // top of onCreate and a listener of this same form.
        cardToTungHinhSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHandler.getInstance().proceed(new NavigationHandler.OnProceedListener() {
                    @Override
                    public void onProceed() {
                        Intent intent=new Intent(getApplicationContext(),ActivityLuatToTungHinhSu.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Footer buttons for rating, the developer page and sharing. They are looked up and cast
        // to CardView in the same way as the law cards, so the same layout requirement applies.
        final CardView btnDanhGia = (CardView) findViewById(R.id.btndanhgia);
        final CardView btnThemUd = (CardView) findViewById(R.id.btnthemud);
        final CardView btnChiaSe = (CardView) findViewById(R.id.btnchiase);

        btnDanhGia.setOnClickListener(new View.OnClickListener() { // bắt sự kiện click vào nút
            public void onClick(View view) {
                try {
                    // Uses the same market-then-web fallback as the back dialog, so this button
                    // and the dialog open the same store listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        //Nhấn vào nút -> mở liên kết trang nhà phát triển.
        btnThemUd.setOnClickListener(new View.OnClickListener() { // bắt sự kiện click vào nút
            // Opens the developer page link held in a string resource. No fallback is attempted
            // here, unlike the rating actions, so a missing handler for that link is not caught.
            public void onClick(View view) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.LinkGoogleDeveloper))));
            }
        });

        btnChiaSe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the store web link as plain text. createChooser shows the picker each
                // time, with the share label as its title, instead of letting a default app take
                // the intent.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName()); // nội dung cần chia sẽ
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Chia sẻ ứng dụng"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops the self-restarting timer. Without it, onFinish would keep
        // restarting the countdown and the ticks would keep changing the flipper of a destroyed
        // screen. effectTimer is always set by the time this runs, because onCreate assigns it
        // unconditionally.
        effectTimer.cancel();
        super.onDestroy();
    }
}
