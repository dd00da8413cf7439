package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd ad;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, whereas the TopOn SDK records the scenario entry for its arrival
     * statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    // Fills one ad of the size asked for in the local extra.
    public void makeAdRequest() {
        Map<String, Object> extra = localExtra;
        ATSDK.answer(placementId, adError -> listener.onNativeAdLoadFail(adError), () -> {
            ad = new NativeAd((Integer) extra.get("key_width"), (Integer) extra.get("key_height"));
            listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ad != null);
    }

    public NativeAd getNativeAd() {
        NativeAd nativeAd = ad;
        ad = null;
        return nativeAd;
    }
}
