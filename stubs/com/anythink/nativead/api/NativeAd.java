package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public class NativeAd {
    private final int width;
    private final int height;
    private ATNativeEventListener listener;

    NativeAd(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    // A template ad, unless the system property topon.selfRender is true.
    public boolean isNativeExpress() {
        return !Boolean.getBoolean("topon.selfRender");
    }

    // The template is one plain teal view; a tap on it is its click.
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        View adView = new View(view.getContext());
        adView.setBackgroundColor(Color.rgb(0, 150, 136));
        adView.setOnClickListener(v -> listener.onAdClicked(view, new ATAdInfo()));
        view.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    // Preparing the shown ad counts as its impression.
    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        listener.onAdImpressed(view, new ATAdInfo());
    }

    public void destory() {
    }
}
