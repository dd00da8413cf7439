/*
 * Robolectric tests that start AppActivity and drive ToponManagerHolder through the stub ad SDK.
 * They check the shared static fields and the log lines written by the stubs and the ad code. The
 * stubs answer each load by posting to the main looper, so tests call idle to deliver those
 * answers before asserting. The counters and ad fields are static and carry over from one test to
 * the next, so launch resets them first.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToponManagerHolderTest {
    @Before
    public void launch() {
        // Set before the activity starts, because stub ad infos read topon.ecpm when they are made
        // and stub native ads read topon.selfRender each time they are asked.
        System.setProperty("topon.ecpm", "2500.0");
        System.setProperty("topon.selfRender", "false");
        ToponManagerHolder.atNative = null;
        ToponManagerHolder.mRewardVideoAd = null;
        ToponManagerHolder.bannerTopOnPlacementID = "banner";
        TTAdManagerHolder.Bannerdcount = TTAdManagerHolder.Feedcount = TTAdManagerHolder.Rewardcount = 0;
        // With atNative cleared, showNativeAd has nothing to show and returns false.
        assertFalse(ToponManagerHolder.showNativeAd());
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
    }

    @Test
    public void start() {
        assertTrue(logged("init appId:" + ToponManagerHolder.TopOnAppID));
        assertEquals(AppActivity.activity.findViewById(R.id.native_tp_view), ToponManagerHolder.mATNativeAdView);
        assertTrue(logged("onNativeAdLoaded"));
    }

    @Test
    public void nativeAd() {
        assertTrue(ToponManagerHolder.showNativeAd());
        assertEquals(View.VISIBLE, ToponManagerHolder.mATNativeAdView.getVisibility());
        assertEquals(1, ToponManagerHolder.mATNativeAdView.getChildCount());
        assertEquals(1, TTAdManagerHolder.Feedcount);
        // The stub fires the impression during the show, so the count and the sendIn report are
        // already made when showNativeAd returns.
        assertTrue(logged("onAdImpressed:2500.0--0.02"));
        assertTrue(logged("sendIn(\"信息流\",\"2500.0\")"));
        // The shown ad was taken out of atNative, so a second show fails and leaves the single ad
        // view in place.
        assertFalse(ToponManagerHolder.showNativeAd());
        assertEquals(1, ToponManagerHolder.mATNativeAdView.getChildCount());
        idle();
        assertTrue(ToponManagerHolder.atNative.checkAdStatus().isReady());
        System.setProperty("topon.selfRender", "true");
        // A self-rendered ad is not shown even though one is ready: the view is hidden and no
        // impression is counted.
        assertFalse(ToponManagerHolder.showNativeAd());
        assertEquals(View.GONE, ToponManagerHolder.mATNativeAdView.getVisibility());
        assertEquals(1, TTAdManagerHolder.Feedcount);
    }

    @Test
    public void banner() {
        ToponManagerHolder.loadBannerAd();
        idle();
        View banner = AppActivity.activity.mFrameLayout.getChildAt(1);
        assertTrue(banner instanceof ATBannerView);
        assertEquals(AppActivity.activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
        assertEquals(100, banner.getLayoutParams().height);
        assertEquals(1, TTAdManagerHolder.Bannerdcount);
        assertTrue(logged("onBannerShow:2500.0--0.02"));
        assertTrue(logged("sendIn(\"横幅\",\"2500.0\")"));
        // A click on the banner removes it from its parent.
        banner.performClick();
        assertNull(banner.getParent());
    }

    @Test
    public void bannerWithoutPlacementFails() {
        // An empty placement ID makes the stub's answer call the failure callback.
        ToponManagerHolder.bannerTopOnPlacementID = "";
        ToponManagerHolder.loadBannerAd();
        idle();
        assertTrue(logged("onBannerFailed:placement ID is empty"));
        assertEquals(0, TTAdManagerHolder.Bannerdcount);
    }

    @Test
    public void rewardVideo() {
        assertFalse(TTAdManagerHolder.showRewardVideoAd());
        ToponManagerHolder.loadRewardVideoAd();
        idle();
        ATRewardVideoAd shown = ToponManagerHolder.mRewardVideoAd;
        assertTrue(TTAdManagerHolder.showRewardVideoAd());
        assertTrue(logged("RewardToCocos()"));
        assertEquals(1, TTAdManagerHolder.Rewardcount);
        // The show rewards the script and replaces mRewardVideoAd with a new instance whose load
        // is posted, so the new instance is ready only after idle.
        assertNotSame(shown, ToponManagerHolder.mRewardVideoAd);
        idle();
        assertTrue(ToponManagerHolder.mRewardVideoAd.isAdReady());
        int left = TTAdManagerHolder.currentTime;
        // After the close, the countdown starts somewhere from 30 to 79 seconds, and each second
        // of looper time lowers it by one.
        assertTrue(left >= 30 && left <= 79);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, TTAdManagerHolder.currentTime);
    }

    @Test
    public void qupointAndChangeFtY() {
        assertEquals("2500", TTAdManagerHolder.qupoint("2500.0"));
        assertEquals("7", TTAdManagerHolder.qupoint("7"));
        assertEquals("0.02", TTAdManagerHolder.changeFtY("2"));
        assertEquals("2.50", TTAdManagerHolder.changeFtY("250"));
        assertEquals("0.00", TTAdManagerHolder.changeFtY("0"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> msg.equals(log.msg));
    }
}
