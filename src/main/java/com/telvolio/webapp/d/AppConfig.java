package com.telvolio.webapp.d;

import android.content.Context;

import com.telvolio.webapp.R;

/** 配置信息：从资源读取 */
public class AppConfig {
    private static AppConfig instance;
    public final String homePage;//首页
    public final String shareDesc;//分享的副标题
    public final String qrCode;//二维码内容
    public final String shareImage;//分享的图片

    private AppConfig(Context context) {
        homePage = context.getString(R.string.home_page);
        shareDesc = context.getString(R.string.share_desc);
        qrCode = context.getString(R.string.qr_code);
        shareImage = context.getString(R.string.share_image);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }
}
