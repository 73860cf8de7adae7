/*
 * Drives MainActivity's hook through EventBus messages and checks the effects. Sharing waits for
 * storage permission, first through a direct request and then, after an earlier refusal, through
 * the settings page. Downloading also waits for notifications to be enabled, then runs the
 * download service against a local HTTP server and expects the page to hear about the failed URL.
 * Starting the app loads the home page, and the login, xcx and vibrator messages answer the page
 * or the device.
 */
package com.telvolio.webapp;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import com.sun.net.httpserver.HttpServer;
import com.telvolio.webapp.component.wx.WechatComponent;
import com.telvolio.webapp.e.PendingState;
import com.telvolio.webapp.modes.EventBusMessage;
import com.telvolio.webapp.modes.ShareItem;
import com.telvolio.webapp.service.DownloadFileExcutorService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

public class MainActivityHookTest extends AppTestBase {
    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Checks that the last permission request used the expected code, then feeds the activity a
     * result where 0 means granted and -1 denied.
     */
    private void answer(int requestCode, int result) {
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(requestCode, new String[]{STORAGE}, new int[]{result});
    }

    private Uri sharedImage() {
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // is the shared URI.
        return nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void sharedImagesWaitForStoragePermission() throws Exception {
        File cut = new File(Environment.getExternalStorageDirectory(), "cut.png");
        // A one-byte file is enough because only its name is checked.
        Files.write(cut.toPath(), new byte[]{1});
        post(new EventBusMessage("shareCutImage", 0, null).setMapData(Collections.singletonMap("data", cut.getPath())));
        // Consumes whatever activity was started before the permission answer.
        nextStarted();
        answer(123, -1);
        // A denial must share nothing.
        assertNull(nextStarted());
        grant(STORAGE);
        // Granting and then answering the same code again lets the waiting share go through.
        answer(123, 0);
        assertEquals("cut.png", sharedImage().getLastPathSegment());

        // refused before: the settings page
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        // Makes the permission look refused before, so a settings dialog appears instead of a
        // request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // The image URL is a file: URI, which java.net.URL can open, so the download path runs
        // without a server.
        post(new EventBusMessage("shareImage", 0, new ShareItem("t", "d", Uri.fromFile(cut).toString(), "u", "")));
        clickDialog(BUTTON_POSITIVE);
        grant(STORAGE);
        // Returns from the settings page with result code 0; the share then continues on a
        // background thread, hence the wait.
        shadowOf(activity).receiveResult(nextStarted(), 0, null);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The file went through FileProvider, so the shared URI uses the content scheme.
        assertEquals("content", sharedImage().getScheme());
    }

    @Test
    public void downloadWaitsForStorageAndNotificationsThenTellsThePage() throws Exception {
        // Port 0 picks a free port; the server answers "ok" with status 200, or with 404 for
        // /missing.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File dir = new File(activity.getFilesDir(), "downloads");
        HashMap<String, Object> data = new HashMap<>();
        data.put("path", dir.getPath());
        // The URL list is passed as a JSON array string under "data", and the target folder under
        // "path".
        data.put("data", "[\"" + base + "a.txt\",\"" + base + "b.txt\",\"" + base + "missing\"]");
        post(new EventBusMessage("download_file_path", 0, null).setMapData(data));
        grant(STORAGE);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // With notifications off, the granted storage answer leads to a dialog whose positive
        // button opens notification settings.
        shadowOf(notifications).setNotificationsEnabled(false);
        answer(150, 0);
        clickDialog(BUTTON_POSITIVE);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());

        shadowOf(notifications).setNotificationsEnabled(true);
        // Answering again with notifications on starts the download service instead.
        answer(150, 0);
        PendingState.callbackName = "onDownload";
        // Runs the recorded service intent by hand.
        Robolectric.buildService(DownloadFileExcutorService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        // The failed URL is last in the list, so its report ends the wait.
        await(() -> lastJs().contains("missing"));
        server.stop(0);
        // A failure reports status '0' and the URL to the callback named in PendingState.
        assertEquals("javascript:onDownload('0','" + base + "missing')", lastJs());
        assertTrue(new File(dir, "b.txt").exists());
        // Only the two successful files got notifications.
        assertEquals(2, shadowOf(notifications).size());
    }

    @Test
    public void startShowsHomePageAndHooksAnswerThePage() {
        System.out.println(activity.getLocalClassName() + " shows " + lastJs());
        // At start the last load is the home page itself, not JavaScript.
        assertEquals(activity.getString(R.string.home_page), lastJs());
        WechatComponent.xcxCallback = "xcxBack";
        post(new EventBusMessage("xcx", 0, null));
        // The xcx message calls the stored callback with a single empty argument.
        assertEquals("javascript:xcxBack('')", lastJs());
        WechatComponent.loginCallback = "onLogin";
        post(new EventBusMessage("login", 1, "code42"));
        assertEquals("javascript:onLogin('code42')", lastJs());
        post(new EventBusMessage("vibrator", 0, null));
        // The vibrator message plays this on-off pattern, given in milliseconds.
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
    }
}
