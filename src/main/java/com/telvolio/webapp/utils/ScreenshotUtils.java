/*
 * Watches the media store for new images and reports screenshots on the EventBus. registerObserver
 * returns the observer, which the caller must keep to pass to unregisterObserver later.
 */
package com.telvolio.webapp.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;

import com.telvolio.webapp.modes.EventBusMessage;
import de.greenrobot.event.EventBus;

public class ScreenshotUtils {
    public static String screenshotCallback;

    public static ContentObserver registerObserver(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // The main-looper handler makes onChange run on the main thread.
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Sorting by date added, newest first, puts the most recently added image in the
                // first row.
                try (Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, new String[]{Media.DATA},
                        null, null, Media.DATE_ADDED + " DESC")) {
                    // A null cursor or an empty result gives no path; try-with-resources skips
                    // closing a null resource.
                    String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
                    // Any path containing "screenshot" in any letter case counts, e.g. a file
                    // inside a Screenshots folder.
                    if (path != null && path.toLowerCase().contains("screenshot")) {
                        EventBus.getDefault().post(new EventBusMessage("screenshort_send", 0, path));
                    }
                }
            }
        };
        // The true flag also reports changes to URIs below the images table, such as individual
        // new rows.
        resolver.registerContentObserver(Media.EXTERNAL_CONTENT_URI, true, observer);
        return observer;
    }

    public static void unregisterObserver(ContentResolver resolver, ContentObserver observer) {
        resolver.unregisterContentObserver(observer);
    }
}
