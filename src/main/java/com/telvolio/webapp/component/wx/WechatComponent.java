/*
 * Holds static page callback names, and handleLogin passes a login code to the page function named
 * by loginCallback, e.g. onLogin and code42 give javascript:onLogin('code42').
 */
package com.telvolio.webapp.component.wx;

import com.telvolio.webapp.activity.MainActivity;
import com.telvolio.webapp.browser.JavaScriptUtils;

public class WechatComponent {
    public static String loginCallback;
    public static String xcxCallback;

    public static void handleLogin(String code, MainActivity activity) {
        JavaScriptUtils.postJsInWebView(activity, activity.getWebFragment().getBrowser(),
                JavaScriptUtils.geneciCallbackFunction(loginCallback, code));
    }
}
