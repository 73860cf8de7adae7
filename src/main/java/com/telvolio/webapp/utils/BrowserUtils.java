package com.telvolio.webapp.utils;

import android.content.Context;
import android.os.SystemClock;

import com.telvolio.webapp.d.AppConfig;
import com.tencent.smtt.sdk.QbSdk;

public class BrowserUtils {
    private static long lastClick = -1000;

    /** 一秒内的再次点击被挡住 */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClick && now - lastClick < 1000) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /** X5 内核未就绪时用系统 WebView（只看本地状态） */
    public static boolean isSystemWebView(Context context) {
        return !QbSdk.isTbsCoreInited();
    }

    public static String getShareImageUrl(Context context) {
        return AppConfig.getInstance(context).shareImage;
    }
}
