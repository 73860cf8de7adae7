package com.telvolio.webapp.component.wx;

import com.telvolio.webapp.activity.MainActivity;
import com.telvolio.webapp.browser.JavaScriptUtils;

/** 微信：登录返回的 code 与小程序返回交给页面的回调 */
public class WechatComponent {
    public static String loginCallback;//页面的登录回调
    public static String xcxCallback;//页面的小程序回调

    public static void handleLogin(String code, MainActivity activity) {
        JavaScriptUtils.postJsInWebView(activity, activity.getWebFragment().getBrowser(),
                JavaScriptUtils.geneciCallbackFunction(loginCallback, code));
    }
}
