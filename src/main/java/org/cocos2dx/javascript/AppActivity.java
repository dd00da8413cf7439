/*
 * Inflates the layout into mFrameLayout, where ad code later adds the banner view, then starts the
 * ad SDK with ToponManagerHolder's IDs and leaves the first native ad load to initTopon.
 * RewardToCocos tells the game script that a reward was earned.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The start: lays out the app's views, initialises TopOn and loads the first native ad.
 */
public class AppActivity extends Activity {
    /**
     * Null until the first onCreate runs.
     */
    public static AppActivity activity;
    public FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mFrameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_app, null);
        setContentView(mFrameLayout);
        ATSDK.init(this, ToponManagerHolder.TopOnAppID, ToponManagerHolder.TopOnAppKey);
        ToponManagerHolder.initTopon();
    }

    // 奖励回调给 cocos 脚本
    public static void RewardToCocos() {
        Cocos2dxJavascriptJavaBridge.evalString("RewardToCocos()");
    }
}
