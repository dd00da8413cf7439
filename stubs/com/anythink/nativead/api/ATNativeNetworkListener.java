package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
