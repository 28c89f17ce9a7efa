/*
 * Each test builds a plain Robolectric activity, places a widget through place, which logs every
 * listener call as a string in calls, and then waits with ServicesApp.idleUntil for the expected
 * entry. Tracking is checked by scanning StandInServer.statsReceived for query strings: impression
 * hits carry a ts part and click hits do not. Several asserts read the last entry of calls, so
 * they depend on the order in which events were logged.
 */
package com.selvovel.ads;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvovel.ServicesApp;
import com.selvovel.ads.widget.XinAdsBanner;
import com.selvovel.ads.widget.XinAdsBase;
import com.selvovel.ads.widget.XinAdsCarousel;
import com.selvovel.ads.widget.XinAdsSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ads: the widgets ask the ad server stand-in for their slots, show what it serves and send the
 * impression and click tracking. The market page places the carousel; nothing places the banner or
 * the splash, so these are placed here as a page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class XinAdsTest {

    /**
     * JUnit makes a new instance for each test, so the log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A prefix match, so extra parameters after the given query still count; the list is copied
     * before the loop, so entries added meanwhile do not disturb it.
     */
    private static boolean tracked(String query) {
        for (String s : new ArrayList<>(StandInServer.statsReceived())) {
            if (s.startsWith(query)) return true;
        }
        return false;
    }

    /**
     * Hooks both listeners before the widget is attached, then makes it the activity's whole
     * content at full size. The banner and splash tests call nothing else, so placing them is all
     * that leads to their requests.
     */
    private <T extends XinAdsBase> T place(Activity activity, T ad) {
        ad.setOnAdShownListener(new XinAdsBase.OnAdShownListener() {
            @Override
            public void onAdShown(int count) {
                calls.add("shown " + count);
            }

            @Override
            public void onNoAd() {
                calls.add("none");
            }
        });
        // Logs id, url and rank separated by spaces, the format the click asserts compare against.
        ad.setOnAdClickListener((id, url, rank) -> calls.add("click " + id + " " + url + " " + rank));
        FrameLayout content = new FrameLayout(activity);
        content.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(content);
        return ad;
    }

    @Test
    public void carouselShowsTheServedAdsTracksThemAndOpensTheClickedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XinAdsCarousel carousel = place(activity, new XinAdsCarousel(activity));
        carousel.showAdOnLocation(2);
        // three slots asked for, two of them have an ad
        assertTrue(ServicesApp.idleUntil(() -> calls.contains("shown 2")));
        // With two ads served, dot 2 is visible and dot 3 is gone.
        assertEquals(View.VISIBLE, carousel.findViewById(R.id.viewDot2).getVisibility());
        assertEquals(View.GONE, carousel.findViewById(R.id.viewDot3).getVisibility());
        // Impressions for both ads, ranks 1 and 2, must reach the server; this wait follows the
        // shown check, because tracking may lag behind the display.
        assertTrue(ServicesApp.idleUntil(() -> tracked("aid=ad_m1&rank=1&ts=1") && tracked("aid=ad_m2&rank=2&ts=1")));

        ViewPager pager = (ViewPager) carousel.findViewById(R.id.viewpager);
        // The pager may have no pages yet when the ads are shown, so the test waits for the first
        // one.
        assertTrue(ServicesApp.idleUntil(() -> pager.getChildCount() > 0));
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        // a tap within 500 ms of the last one (an earlier test's) counts as a double tap
        Thread.sleep(600);
        // The first child of the first page is the view clicked; its listener runs at once, so the
        // last entry of calls is read right after.
        page.getChildAt(0).performClick();
        // The carousel reports rank 1 for its first ad, while the banner below reports 0.
        assertEquals("click ad_m1 https://www.example.com/promo/1 1", calls.get(calls.size() - 1));
        // Exactly one click hit is expected, so a second tracking request for the same tap fails
        // this wait.
        assertTrue(ServicesApp.idleUntil(() -> countClicks() == 1));
    }

    /** Click tracking: the click URL carries no time. */
    private static int countClicks() {
        int n = 0;
        for (String s : new ArrayList<>(StandInServer.statsReceived())) {
            if (s.equals("aid=ad_m1&rank=1")) n++;
        }
        return n;
    }

    @Test
    public void placedBannerShowsItsAdWithTheLabel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XinAdsBanner banner = place(activity, new XinAdsBanner(activity));
        // The banner reports a count of 1 once its ad is shown.
        assertTrue(ServicesApp.idleUntil(() -> calls.contains("shown 1")));
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_banner).getVisibility());
        // The label must be visible along with the image.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.tv_label).getVisibility());
        assertTrue(ServicesApp.idleUntil(() -> tracked("aid=ad_b1&rank=1&ts=1")));
        // The click goes to iv_banner itself, whereas in the carousel test a child of a page is
        // clicked.
        banner.findViewById(R.id.iv_banner).performClick();
        assertEquals("click ad_b1 https://www.example.com/promo/banner 0", calls.get(calls.size() - 1));
    }

    @Test
    public void placedSplashShowsTheAdOnceItsPictureLoadsAndCountsDown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The timer listener is set before place, so it is already there when the widget is
        // attached.
        XinAdsSplash splash = new XinAdsSplash(activity);
        splash.setOnTimerActionListener(new XinAdsSplash.OnTimerActionListener() {
            @Override
            public void onAdShown() {
                calls.add("splash shown");
            }

            @Override
            public void onNetTimeOut() {
                calls.add("timeout");
            }

            @Override
            public void onTimerFinished() {
                calls.add("finished");
            }

            @Override
            public void onSkipPressed() {
                calls.add("skip");
            }
        });
        place(activity, splash);
        // The wait also ends on a timeout, so a net timeout stops it early and the next assert
        // shows what was logged.
        assertTrue(ServicesApp.idleUntil(() -> calls.contains("splash shown") || calls.contains("timeout")));
        // Exactly one entry: the ad was shown, with no timeout, finish or skip yet.
        assertEquals("[splash shown]", calls.toString());
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Tapping the countdown view is what reports skip.
        splash.findViewById(R.id.tv_countdown).performClick();
        assertEquals("[splash shown, skip]", calls.toString());
    }
}
