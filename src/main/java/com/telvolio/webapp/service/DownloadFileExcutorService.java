/*
 * Downloads a list of URLs into one folder and reports each file's outcome. The intent extras give
 * "urls", plus "type" 1 for the public Downloads folder or otherwise a folder named in "path".
 * Each success posts a notification with its own id and a js_download message with status 1 and
 * the saved path. Each failure posts status 0 and the URL, and the loop moves on to the next URL.
 */
package com.telvolio.webapp.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.telvolio.webapp.modes.EventBusMessage;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadFileExcutorService extends IntentService {
    /**
     * Grows by one per finished file, starting at 1, so each file keeps its own notification
     * instead of replacing the previous one.
     */
    private int notificationId;

    public DownloadFileExcutorService() {
        super("download");
    }

    /**
     * IntentService calls this on its worker thread, one intent at a time, so blocking network I/O
     * is allowed here.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle args = intent.getExtras();
        File dir = args.getInt("type") == 1
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                : new File(args.getString("path"));
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel with an existing id is allowed, so this runs on every intent.
        manager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_DEFAULT));
        for (String url : args.getStringArrayList("urls")) {
            try {
                File file = download(url, dir);
                manager.notify(++notificationId, new Notification.Builder(this, "download")
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentTitle(file.getName())
                        .build());
                EventBus.getDefault().post(new EventBusMessage("js_download", 1, file.getPath()));
            } catch (IOException e) {
                EventBus.getDefault().post(new EventBusMessage("js_download", 0, url));
            }
        }
    }

    public static File download(String url, File dir) throws IOException {
        dir.mkdirs();
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        // An HTTP error status such as 404 makes openStream throw, and the loop reports that URL
        // as a failure.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
