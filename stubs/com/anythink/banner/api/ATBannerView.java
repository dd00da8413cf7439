package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/** Stand-in for the TopOn ad SDK; see ATSDK. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    // A filled banner shows at once as a plain orange strip; a tap on it is its click.
    public void loadAd() {
        ATSDK.answer(placementId, adError -> listener.onBannerFailed(adError), () -> {
            setBackgroundColor(Color.rgb(255, 152, 0));
            setOnClickListener(v -> listener.onBannerClicked(new ATAdInfo()));
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo());
        });
    }

    // A destroyed banner takes no more taps.
    public void destroy() {
        setOnClickListener(null);
    }
}
