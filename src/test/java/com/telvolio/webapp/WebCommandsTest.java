package com.telvolio.webapp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN;
import static android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.telvolio.webapp.utils.ShareUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class WebCommandsTest extends AppTestBase {

    private ShadowWebView browser() {
        return shadowOf(activity.getWebFragment().getLocalBrowser());
    }

    @Test
    public void toastCacheAndShareResults() throws Exception {
        post("x5Ok");
        assertEquals("x5Ok", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(activity.getCacheDir(), "page.css").createNewFile());
        post("clearCache");
        assertTrue(browser().wasClearCacheCalled());
        assertEquals(0, activity.getCacheDir().list().length);
        ShareUtils.shareCallback = "onShare";
        post("shareSuccess");
        assertEquals("javascript:onShare('1')", lastJs());
        post("shareLose");
        assertEquals("javascript:onShare('0')", lastJs());
    }

    @Test
    public void qrCodeAndShareAreBlockedForASecond() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        post("qrzxing");
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        post("share");
        assertNull(nextStarted());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        post("share");
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String title = activity.getWebFragment().getLocalBrowser().getTitle();
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(title + "\n" + activity.getString(R.string.home_page), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void navigationAndMenuLink() {
        browser().setCanGoBack(true);
        post("goBack");
        post("goForward");
        post("reload");
        assertEquals(1, browser().getGoBackInvocations());
        assertEquals(0, browser().getGoForwardInvocations());
        assertEquals(1, browser().getReloadInvocations());
        post("https://www.telvolio.com/news");
        assertEquals("https://www.telvolio.com/news", lastJs());
    }

    @Test
    public void uploadHandsChosenFilesOrNullToThePage() {
        List<Uri[]> chosen = new ArrayList<>();
        choose(chosen, MODE_OPEN_MULTIPLE);
        clickDialog(BUTTON_POSITIVE);
        Intent pick = nextStarted();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri a = Uri.parse("content://f/a"), b = Uri.parse("content://f/b");
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", a));
        result.getClipData().addItem(new ClipData.Item(b));
        shadowOf(activity).receiveResult(pick, -1, result);
        assertArrayEquals(new Uri[]{a, b}, chosen.get(0));

        choose(chosen, MODE_OPEN);
        clickDialog(BUTTON_NEGATIVE);
        assertNull(chosen.get(1));
    }

    private void choose(List<Uri[]> chosen, int mode) {
        browser().getWebChromeClient().onShowFileChooser(activity.getWebFragment().getLocalBrowser(), chosen::add,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return mode; }
                    public String[] getAcceptTypes() { return null; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        idle();
    }
}
