/*
 * Clears the browser cache, shows QR codes and shares plain text for the page.
 */
package com.telvolio.webapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvolio.webapp.modes.ShareItem;

import java.io.File;

public class ShareUtils {
    public static String shareCallback;

    /**
     * Clears the WebView's own cache, disk files included, and then empties the app's cache
     * folder.
     */
    public static void clearCache(Activity activity, ViewGroup browser) {
        if (browser instanceof WebView) {
            ((WebView) browser).clearCache(true);
        } else {
            ((com.tencent.smtt.sdk.WebView) browser).clearCache(true);
        }
        deleteContents(activity.getCacheDir());
    }

    /**
     * Deletes depth first so each folder is empty before its own delete. listFiles returns null
     * for a plain file, which ends the recursion. The folder passed in is kept.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteContents(files[i]);
            files[i].delete();
        }
    }

    public static void showQrCode(Activity activity, String text) {
        try {
            // Encodes the text as a 400 by 400 matrix, matching the pixel buffer below.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[400 * 400];
            for (int i = 0; i < pixels.length; i++) {
                // Pixels are stored row by row, so index i is column i % 400 and row i / 400; e.g.
                // 401 is (1, 1). Set cells become opaque black and the rest opaque white.
                pixels[i] = matrix.get(i % 400, i / 400) ? 0xFF000000 : 0xFFFFFFFF;
            }
            ImageView image = new ImageView(activity);
            image.setImageBitmap(Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888));
            new AlertDialog.Builder(activity).setView(image).show();
        } catch (WriterException e) {
            // If encoding fails, a toast is shown instead of the dialog.
            ToastUtils.show("二维码生成失败");
        }
    }

    public static void share(Activity activity, ShareItem item, int type) {
        // The text is the description, then the target URL, then the image URL on its own line
        // when there is one: "d", "u" and "i" give "d\nu\ni", and with no image "d\nu". The title
        // serves as both the subject and the chooser heading.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, item.title)
                .putExtra(Intent.EXTRA_TEXT, item.desc + "\n" + item.targetUrl + (TextUtils.isEmpty(item.imgUrl) ? "" : "\n" + item.imgUrl)), item.title));
    }
}
