/*
 * Holds the static ad counters and the countdown that other ad code updates, formats eCPM strings,
 * and reports impressions to the game script through sendIn. It also lets scripts load and show
 * the reward video held in ToponManagerHolder. showRewardVideoAd returns false until a load has
 * finished, and again after each show.
 */
package org.cocos2dx.javascript;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Impression and reward counters, eCPM helpers and the reports to the game's scripts.
 */
public class TTAdManagerHolder {
    public static int Bannerdcount;
    public static int Feedcount;
    public static int Rewardcount;
    // 奖励视频关闭后倒计时剩余秒数
    public static int currentTime;

    // 去掉小数部分: "2500.0" -> "2500"
    public static String qupoint(String number) {
        int dot = number.indexOf('.');
        return dot < 0 ? number : number.substring(0, dot);
    }

    // 分转元, 两位小数: "250" -> "2.50"
    public static String changeFtY(String fen) {
        // BigDecimal keeps the amount exact. "2" gives "0.02" and "0" gives "0.00", and a string
        // that is not a number throws NumberFormatException.
        return new BigDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static void sendIn(String type, String ecpm) {
        Cocos2dxJavascriptJavaBridge.evalString("sendIn(\"" + type + "\",\"" + ecpm + "\")");
    }

    public static void loadRewardVideoAd() {
        ToponManagerHolder.loadRewardVideoAd();
    }

    public static boolean showRewardVideoAd() {
        if (ToponManagerHolder.mRewardVideoAd == null || !ToponManagerHolder.mRewardVideoAd.isAdReady()) {
            return false;
        }
        ToponManagerHolder.mRewardVideoAd.show(AppActivity.activity);
        return true;
    }
}
