/*
 * Small browser helpers: a one-second click debounce, the choice between the system and X5
 * WebView, and the configured share image.
 */
package com.telvolio.webapp.utils;

import android.content.Context;
import android.os.SystemClock;

import com.telvolio.webapp.d.AppConfig;
import com.tencent.smtt.sdk.QbSdk;

public class BrowserUtils {
    private static long lastClick = -1000;

    /**
     * Blocks repeat calls within 1000 ms of the last allowed call. Calls at 5000, 5600 and 6000 ms
     * return false, true and false, because a blocked call leaves lastClick unchanged. The
     * starting value of -1000 lets the first call through.
     */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClick && now - lastClick < 1000) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /**
     * Returns true until the X5 core reports that it is initialised.
     */
    public static boolean isSystemWebView(Context context) {
        return !QbSdk.isTbsCoreInited();
    }

    public static String getShareImageUrl(Context context) {
        return AppConfig.getInstance(context).shareImage;
    }
}
