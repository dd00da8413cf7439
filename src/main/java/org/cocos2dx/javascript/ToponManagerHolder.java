/*
 * Loads and shows three kinds of ads for the game activity: a native feed ad, a banner and a
 * rewarded video. The native ad goes through one shared ATNative and a container view found by id;
 * showNativeAd takes the cached ad, renders it and at once requests the next one. The banner is
 * added to the activity's frame layout and removes itself on click or close. Rewards are passed to
 * AppActivity.RewardToCocos, and impressions and rewards update counters and report eCPM through
 * TTAdManagerHolder. initTopon, or initATNativeAd, must run before loadNativeAd, which uses the
 * native object and container that init sets.
 */
package org.cocos2dx.javascript;

import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class ToponManagerHolder {
    /**
     * topon
     */
    public static String TopOnAppID = "YOUR_TOPON_APP_ID";
    public static String TopOnAppKey = "YOUR_TOPON_APP_KEY";
    /**
     * Banner and reward IDs are read each time a load builds a new ad object. The native ID is
     * bound into atNative only when that object is first created, and showNativeAd also uses it
     * for its scenario call.
     */
    public static String nativeTopOnPlacementID = "YOUR_NATIVE_PLACEMENT_ID";
    public static String rewardTopOnPlacementID = "YOUR_REWARD_PLACEMENT_ID";
    public static String bannerTopOnPlacementID = "YOUR_BANNER_PLACEMENT_ID";
    /**
     * Replaced by every loadRewardVideoAd call, so it always points at the most recently built
     * reward ad.
     */
    public static ATRewardVideoAd mRewardVideoAd;
    static View mSelfRenderView;
    static ATNativePrepareInfo nativePrepareInfo;
    // 广告
    static ATNative atNative;
    /**
     * The native ad currently shown. It is destroyed when a newer ad replaces it.
     */
    static NativeAd mNativeAd;
    /**
     * Looked up by resource id; it stays null if the current layout has no such view.
     */
    static ATNativeAdView mATNativeAdView;
    private static final String TAG = "toponMIAO";

    /**
     * Only the native ad is set up here. Banners and reward videos are built when their load
     * methods are called.
     */
    public static void initTopon() {
        initATNativeAd();
    }

    // feed
    public static void initATNativeAd() {
        // atNative is created once. Later calls reuse it and only send a new request.
        if (null == atNative) {
            atNative = new ATNative(AppActivity.activity, nativeTopOnPlacementID, new ATNativeNetworkListener() {

                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }

        // If the container is missing, the method returns before requesting, leaving atNative
        // built but with no ad loading.
        mATNativeAdView = AppActivity.activity.findViewById(R.id.native_tp_view);
        if (mATNativeAdView == null) {
            return;
        }
        Map<String, Object> localMap = new HashMap<>();
        int width;
        // A view that has not been laid out yet reports width 0, so the screen width is used
        // instead.
        if (mATNativeAdView.getWidth() != 0) {
            width = mATNativeAdView.getWidth();
        } else {
            DisplayMetrics displayMetrics = AppActivity.activity.getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
        }

        // 传入的宽高单位是px
        int height = width * 3 / 4;
        // Size keys in px, height at 3:4 of width: a 1080 px width gives height 1080 * 3 / 4 =
        // 810.
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    /**
     * banner
     */
    public static void loadBannerAd() {
        // Each call builds and attaches a new banner. No field keeps it, so only its own listener
        // can remove it.
        ATBannerView bannerView = new ATBannerView(AppActivity.activity);
        bannerView.setPlacementId(bannerTopOnPlacementID);
        // Full screen width by a fixed height of 100, both in pixels as FrameLayout params take
        // them.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(UIUtils.getScreenWidthInPx(AppActivity.activity), 100);
        bannerView.setLayoutParams(lp);
        AppActivity.activity.mFrameLayout.addView(bannerView);
        bannerView.loadAd();
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("MIAO", "onBannerFailed:"+adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                // A click removes the banner from the layout and destroys it.
                AppActivity.activity.mFrameLayout.removeView(bannerView);
                bannerView.destroy();
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // eCPM is stringified, passed through TTAdManagerHolder.qupoint and parsed as an
                // int. Integer.parseInt throws NumberFormatException if the result is not a plain
                // integer. Integer division by 1000 follows: 2500 gives "2".
                String ecpm = String.valueOf(entity.getEcpm());
                int wholeEcpm = Integer.parseInt(TTAdManagerHolder.qupoint(ecpm));
                String fen = wholeEcpm / 1000 + "";
                String amount = TTAdManagerHolder.changeFtY(fen);
                Log.i("MIAO", "onBannerShow:" + ecpm+ "--" +amount);
                Log.i("MIAO", "Banner ad onBannerString:\n" + entity.toString());
                // Counts banner impressions before reporting the raw eCPM string with the banner
                // label.
                TTAdManagerHolder.Bannerdcount++;
                TTAdManagerHolder.sendIn("横幅", ecpm);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // The banner is removed and destroyed only while it is still attached, since a
                // click may already have done so.
                if (bannerView != null && bannerView.getParent() != null) {
                    AppActivity.activity.mFrameLayout.removeView(bannerView);
                    bannerView.destroy();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("MIAO", "onBannerAutoRefreshFail:"+adError.getFullErrorInfo());
            }
        });
    }

    /**
     * feed
     */
    public static void loadNativeAd() {
        Map<String, Object> localMap = new HashMap<>();
        int width;
        // Requires initATNativeAd to have set atNative and mATNativeAdView; the size logic here
        // repeats that method's.
        if (mATNativeAdView.getWidth() != 0) {
            width = mATNativeAdView.getWidth();
        } else {
            DisplayMetrics displayMetrics = AppActivity.activity.getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
        }

        // 传入的宽高单位是px
        int height = width * 3 / 4;
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    /**
     * reward
     */
    public static void loadRewardVideoAd() {
        // A new reward ad is built on every call, replacing the previous reference rather than
        // reusing it.
        mRewardVideoAd = new ATRewardVideoAd(AppActivity.activity, rewardTopOnPlacementID);
        mRewardVideoAd.load();
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e("MIAO", "onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e("MIAO", "onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // On close, the next reward ad is loaded through TTAdManagerHolder's loader, and a
                // countdown of random length starts.
                TTAdManagerHolder.loadRewardVideoAd();
                double Leftvalue = Math.random();// 获取随机数
                // The countdown lasts 30 to 80 seconds.
                long value = (long) (Leftvalue * 50000) + 30000;
                // Math.random() is in [0, 1), so the length is in [30000, 80000) ms; 0.5 gives
                // 55000 ms. Each one-second tick stores the whole seconds left in
                // TTAdManagerHolder.currentTime.
                new CountDownTimer(value, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        int seconds = (int) millisUntilFinished / 1000;
                        TTAdManagerHolder.currentTime = seconds;
                        Log.i("MIAO", "剩余时间：" + seconds);
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // The game is told about the reward first; then the reward counter goes up.
                AppActivity.RewardToCocos();
                TTAdManagerHolder.Rewardcount++;
            }
        });
    }

    //显示广告 feed
    public static boolean showNativeAd() {
        // Returns false without loading if init never created atNative.
        if (atNative == null) {
            return false;
        }
        // Readiness is checked before entering the scenario so an empty cache returns early
        // without touching the container.
        ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        if (!atAdStatusInfo.isReady()) {
            return false;
        }
        if (mATNativeAdView == null) {
            mATNativeAdView = AppActivity.activity.findViewById(R.id.native_tp_view);
        }
        mATNativeAdView.removeAllViews();
        // After the scenario entry, readiness is checked again, and false is returned if the ad is
        // no longer ready.
        ATNative.entryAdScenario(nativeTopOnPlacementID, "VX");
        atAdStatusInfo = atNative.checkAdStatus();
        if (!atAdStatusInfo.isReady()) {
            return false;
        }
        // Takes the ready ad out of the cache. The call below starts loading the next one while
        // this one is shown.
        NativeAd nativeAd = atNative.getNativeAd();
        // 异步再次加载
        loadNativeAd();
        if (nativeAd != null) {
            // The ad being replaced is destroyed before the field is overwritten.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    // Each impression bumps the feed counter, computes the same integer eCPM
                    // figure as the banner for logging, and reports the raw eCPM with the feed
                    // label.
                    TTAdManagerHolder.Feedcount++;
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                    String ecpm = String.valueOf(atAdInfo.getEcpm());
                    int wholeEcpm = Integer.parseInt(TTAdManagerHolder.qupoint(ecpm));
                    String fen = wholeEcpm / 1000 + "";
                    String amount = TTAdManagerHolder.changeFtY(fen);
                    Log.i(TAG, "onAdImpressed:" + ecpm+ "--" +amount);
                    TTAdManagerHolder.sendIn("信息流", ecpm);
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                    // A click clears the container, so the ad disappears until showNativeAd runs
                    // again.
                    mATNativeAdView.removeAllViews();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });


            // Only template ads are rendered into the container here; a self-rendered ad has no
            // view to show in, so the emptied container is hidden and nothing is shown.
            if (!mNativeAd.isNativeExpress()) {
                //自渲染Native广告
                System.out.println("TPNative自渲染");
                // The container was already emptied above, so hiding it leaves nothing visible.
                mATNativeAdView.setVisibility(View.GONE);
                return false;
            } else {
                //模板渲染Native广告
                System.out.println("TPNative模板渲染");
                // Template ads draw themselves into the container; prepare then binds them, with
                // no extra prepare info.
                mNativeAd.renderAdContainer(mATNativeAdView, null);
            }
            // The container is made visible again in case an earlier self-rendered ad hid it.
            mATNativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepare(mATNativeAdView, null);
            return true;
        }

        // A null ad from the cache, even after the ready checks, leaves the previous ad and the
        // cleared container and reports false.
        return false;
    }
}
