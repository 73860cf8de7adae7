/*
 * Shares image files through the system chooser as FileProvider content URIs. A local screenshot
 * path is shared at once. A remote image is first downloaded on a background thread into the app's
 * external Pictures folder and then shared from the main thread.
 */
package com.telvolio.webapp.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;

import com.telvolio.webapp.modes.ShareItem;
import com.telvolio.webapp.service.DownloadFileExcutorService;

import java.io.File;
import java.io.IOException;

public class ShareHelper {

    public static void shareCutImage(String path, ViewGroup browser) {
        shareFile(browser.getContext(), new File(path));
    }

    public static void shareImage(Activity activity, ShareItem item) {
        new Thread(() -> {
            try {
                // Uses the same static download as the download service; an IOException only
                // prints its trace, and nothing is shared.
                File file = DownloadFileExcutorService.download(item.imgUrl,
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                activity.runOnUiThread(() -> shareFile(activity, file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static void shareFile(Context context, File file) {
        // The authority is the package name plus ".files". A provider with that authority must be
        // declared and must cover the file's folder, or getUriForFile throws
        // IllegalArgumentException. The read grant lets the chosen app open the URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".files", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}
