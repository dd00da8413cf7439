/*
 * Gives the screen width in pixels from the context's display metrics.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
