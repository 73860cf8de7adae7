/*
 * Lazily built, process-wide holder for the home page, share text, QR code and share image strings
 * read from resources.
 */
package com.telvolio.webapp.d;

import android.content.Context;

import com.telvolio.webapp.R;

public class AppConfig {
    private static AppConfig instance;
    public final String homePage;
    public final String shareDesc;
    public final String qrCode;
    public final String shareImage;

    private AppConfig(Context context) {
        homePage = context.getString(R.string.home_page);
        shareDesc = context.getString(R.string.share_desc);
        qrCode = context.getString(R.string.qr_code);
        shareImage = context.getString(R.string.share_image);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context and return the values read the first time.
     */
    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            // Uses the application context because the instance lives in a static field and must
            // not keep an activity alive.
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }
}
