package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in for the TopOn ad SDK, which no registry here serves: no ad service runs. Every load is
 * answered later on the main thread; it fails when the placement ID is empty, else fills with an
 * ad whose eCPM is the system property topon.ecpm (0 when unset).
 */
public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init appId:" + appId);
    }

    public static void answer(String placementId, Consumer<AdError> fail, Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                fail.accept(new AdError("placement ID is empty"));
            } else {
                fill.run();
            }
        });
    }
}
