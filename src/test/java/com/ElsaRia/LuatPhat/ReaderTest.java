/*
 * Robolectric tests of the fifteen law readers, each opened from the menu with the intent a card
 * tap starts. The tests cover titles and bundled pages, text zoom steps, the search view's place
 * and hint, a tap that hides and restores the bars, the up arrow, and the progress bar during a
 * page load.
 */
package com.ElsaRia.LuatPhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * TITLES[i] and PAGES[i] belong to MenuTest.CARDS[i]. Titles leave out the "Luật " prefix that
     * the test adds, and pages leave out ".html".
     */
    private static final String[] TITLES = {"An Ninh Mạng", "Biển Việt Nam", "Chống Tham Nhũng",
            "Công An Nhân Dân", "Dân Sự", "Đất Đai", "Doanh Nghiệp", "Giao Thông", "Hình Sự",
            "Hôn Nhân Và Gia Đình", "Khiếu Nại", "Tố Cáo", "Tố Tụng Dân Sự", "Tố Tụng Hành Chính",
            "Tố Tụng Hình Sự"};
    private static final String[] PAGES = {"luatanninhmang", "luatbienvietnam", "luatchongthamnhung",
            "luatcongannhandan", "luatdansu", "luatdatdai", "luatdoanhnghiep", "luatgiaothong", "luathinhsu",
            "luathonnhanvagiadinh", "luatkhieunai", "luattocao", "luattotungdansu", "luatottunghanhchinh",
            "luattotunghinhsu"};

    /**
     * Filled in card order by openEveryReader, so index i matches the arrays above.
     */
    private final List<AppCompatActivity> readers = new ArrayList<>();

    /** Opens every law from the menu, as a tap on its card does. */
    @Before
    public void openEveryReader() throws Exception {
        // An empty ad list means showInterstitial calls back at once, so each intent is there
        // right after performClick without idling.
        Fixtures.reset("[]");
        ActivityContext menu = Robolectric.buildActivity(ActivityContext.class).setup().get();
        for (int card : MenuTest.CARDS) {
            menu.findViewById(card).performClick();
            android.content.Intent intent = shadowOf(menu).getNextStartedActivity();
            // Builds the class named by the intent, and builds it with that intent, so the reader
            // gets what the menu sent.
            Class<? extends AppCompatActivity> law =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
            readers.add(Robolectric.buildActivity(law, intent).setup().get());
        }
    }

    private static WebView page(AppCompatActivity reader) {
        return reader.findViewById(R.id.wvtruyen);
    }

    @Test
    public void everyReaderShowsItsOwnTitleAndBundledPage() throws Exception {
        for (int i = 0; i < readers.size(); i++) {
            AppCompatActivity reader = readers.get(i);
            assertEquals("Luật " + TITLES[i], ((TextView) reader.findViewById(R.id.toolbar_title)).getText().toString());
            // The Toolbar's own title is empty; the visible text lives in the separate
            // toolbar_title view.
            assertEquals("", ((Toolbar) reader.findViewById(R.id.toolba)).getTitle().toString());
            assertEquals("file:///android_asset/" + PAGES[i] + ".html", shadowOf(page(reader)).getLastLoadedUrl());
            // Opening the asset shows that the page really is bundled, since open throws
            // IOException for a missing file.
            reader.getAssets().open(PAGES[i] + ".html").close();
        }
    }

    @Test
    public void zoomInThenOutMovesTheTextZoomByFive() {
        for (AppCompatActivity reader : readers) {
            // The zoom starts at 280 and each button moves it by 5: 280, then 285 after zoom in,
            // then 280 again after zoom out.
            assertEquals(280, page(reader).getSettings().getTextZoom());
            reader.findViewById(R.id.zoomin).performClick();
            assertEquals(285, page(reader).getSettings().getTextZoom());
            reader.findViewById(R.id.zoomout).performClick();
            assertEquals(280, page(reader).getSettings().getTextZoom());
        }
    }

    @Test
    public void theSearchViewIsInTheActionBar() {
        for (AppCompatActivity reader : readers) {
            Toolbar toolbar = reader.findViewById(R.id.toolba);
            // The search view is the action view of the mnuSeach item in the toolbar's menu.
            SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.mnuSeach).getActionView();
            // Walks up to the toolbar: fails with a null parent when the search view is not in it.
            ViewParent parent = search.getParent();
            while (parent != toolbar) {
                parent = parent.getParent();
            }
            // The hint is checked on the search view's inner text field.
            assertEquals("Tìm Kiếm...", ((EditText) search.findViewById(R.id.search_src_text)).getHint().toString());
        }
    }

    /**
     * Sends a down and an up at (10,10), 50 ms apart, then runs a second of fake time so that any
     * delayed tap handling and animations have finished.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void aTapHidesTheToolbarAndZoomButtonsAndASecondBringsThemBack() {
        for (AppCompatActivity reader : readers) {
            View bar = reader.findViewById(R.id.lntoobar);
            View zoomIn = reader.findViewById(R.id.zoomin);
            View zoomOut = reader.findViewById(R.id.zoomout);
            // The distance the bar must move up; it has to be positive so that an unmoved bar
            // cannot pass.
            int toolbarBottom = reader.findViewById(R.id.toolba).getBottom();
            assertTrue(toolbarBottom > 0);

            tap(page(reader));
            // Hidden state: the bar is shifted up by exactly the toolbar's bottom, each zoom
            // button is shifted down by its own bottom, and the action bar is hidden.
            assertEquals(-toolbarBottom, bar.getTranslationY(), 0);
            assertEquals(zoomIn.getBottom(), zoomIn.getTranslationY(), 0);
            assertEquals(zoomOut.getBottom(), zoomOut.getTranslationY(), 0);
            assertFalse(reader.getSupportActionBar().isShowing());

            // The second tap must bring every offset back to 0 and show the action bar again.
            tap(page(reader));
            assertEquals(0, bar.getTranslationY(), 0);
            assertEquals(0, zoomIn.getTranslationY(), 0);
            assertEquals(0, zoomOut.getTranslationY(), 0);
            assertTrue(reader.getSupportActionBar().isShowing());
        }
    }

    @Test
    public void theUpArrowFinishesTheReader() {
        for (AppCompatActivity reader : readers) {
            // android.R.id.home is the up arrow; clicking it must finish the reader.
            shadowOf(reader).clickMenuItem(android.R.id.home);
            assertTrue(reader.isFinishing());
        }
    }

    @Test
    public void theProgressBarShowsWhileThePageLoads() {
        for (AppCompatActivity reader : readers) {
            View progress = reader.findViewById(R.id.progressdialog);
            // Calls the reader's WebViewClient directly, as a real load would; the URL does not
            // matter.
            WebViewClient client = shadowOf(page(reader)).getWebViewClient();
            client.onPageStarted(page(reader), "file:///android_asset/x.html", null);
            assertEquals(View.VISIBLE, progress.getVisibility());
            client.onPageFinished(page(reader), "file:///android_asset/x.html");
            // After the load the bar is INVISIBLE, not GONE, so it keeps its space in the layout.
            assertEquals(View.INVISIBLE, progress.getVisibility());
        }
    }
}
