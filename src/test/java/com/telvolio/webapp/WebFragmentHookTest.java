/*
 * Exercises the web fragment's command handling by posting event-bus messages or plain strings,
 * then checking the Android side through Robolectric shadows: started intents, permission
 * requests, content observers, toasts, dialogs, WebView counters and the last URL loaded into the
 * page. Every test relies on the activity and helpers of AppTestBase. Robolectric records
 * permission requests but never answers them, so each permission flow follows the same order:
 * post, read the request code, grant, then call onRequestPermissionsResult by hand.
 */
package com.telvolio.webapp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN;
import static android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.telvolio.webapp.activity.ViewPagerActivity;
import com.telvolio.webapp.modes.EventBusMessage;
import com.telvolio.webapp.utils.ShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class WebFragmentHookTest extends AppTestBase {

    @Test
    public void showImagesOpensThePreviewWithTitlesInTheOrientation() {
        // Two titles travel with two file URLs set through setArgs; the asserts expect the first
        // title on the current page and orientation 0, which is
        // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        post(new EventBusMessage("showImages", 0, new ArrayList<>(asList("一", "二")))
                .setArgs(new ArrayList<>(asList("file:///a.png", "file:///b.png"))));
        // Robolectric does not launch started activities, so the preview is built from the intent
        // the fragment started, which carries its extras into onCreate.
        ViewPagerActivity preview = Robolectric.buildActivity(ViewPagerActivity.class, nextStarted()).setup().get();
        // The cast holds only while the pager is the first child of the content frame.
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("一", ((TextView) pager.getChildAt(pager.getCurrentItem())).getText().toString());
        assertEquals(0, preview.getRequestedOrientation());
    }

    @Test
    public void screenshotWatchAsksReportsAndStops() {
        // Argument 1 starts the watch with onShot as the page callback; the same command with 0 at
        // the end stops it.
        post(new EventBusMessage("screenshort", 1, "onShot"));
        assertEquals(125, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One result of 0 (PERMISSION_GRANTED) is passed with an empty permission array.
        activity.onRequestPermissionsResult(125, new String[0], new int[]{0});
        ContentValues image = new ContentValues();
        image.put(Media.DISPLAY_NAME, "Screenshot_1.png");
        image.put(Media.RELATIVE_PATH, "Pictures/Screenshots/");
        // Inserting a screenshot row and notifying its URI imitates the system saving a
        // screenshot, which reaches an observer on EXTERNAL_CONTENT_URI.
        activity.getContentResolver().notifyChange(activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, image), null);
        idle();
        // The pattern accepts any absolute prefix and any suffix before .png, so only the folder
        // and the Screenshot_1 name are pinned.
        assertTrue(lastJs(), lastJs().matches("javascript:onShot\\('/.*/Pictures/Screenshots/Screenshot_1.*\\.png'\\)"));

        post(new EventBusMessage("screenshort", 0, null));
        // Stopping must unregister the observer, leaving none on that URI.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void locationAsksThroughTheFragmentThenFixesReachThePageUntilCancelled() {
        post(new EventBusMessage("get_location", 5, "onLocation"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request went through a fragment, and FragmentActivity packs the fragment index into
        // the upper bits, so only the low 16 bits hold 130.
        assertEquals(130, request.requestCode & 0xffff);
        grant(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The full, unmasked code goes back so the activity can route the result to the fragment.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // Only latitude is set, so longitude stays 0.0; the fix 1.5 appears as "1.5" and "0.0" in
        // the JSON below.
        fix.setLatitude(1.5);
        locations.simulateLocation(fix);
        idle();
        String reported = "javascript:onLocation('{\"Latitude\":\"1.5\",\"Longitude\":\"0.0\"}')";
        assertEquals(reported, lastJs());
        // After cancelling, the fix at latitude 3 must not reach the page, so the last URL stays
        // the 1.5 report.
        post(new EventBusMessage("get_location_cancel", 0, null));
        fix.setLatitude(3);
        locations.simulateLocation(fix);
        idle();
        assertEquals(reported, lastJs());

        // With GPS off the location manager reports an error at once instead of fixes, and the
        // fragment answers with a toast; permission was already granted above, so no new request
        // is made.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        post(new EventBusMessage("get_location", 0, "onLocation"));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Read on each call so it follows the fragment's current WebView.
     */
    private ShadowWebView browser() {
        return shadowOf(activity.getWebFragment().getLocalBrowser());
    }

    @Test
    public void toastCacheShareResultsAndNavigation() throws Exception {
        post("x5Ok");
        assertEquals("x5Ok", ShadowToast.getTextOfLatestToast());
        // clearCache must both clear the WebView cache and delete files in the cache directory, so
        // this file must be gone.
        assertTrue(new File(activity.getCacheDir(), "page.css").createNewFile());
        post("clearCache");
        assertTrue(browser().wasClearCacheCalled());
        assertEquals(0, activity.getCacheDir().list().length);
        // The callback name is a static field, set directly here; success reports '1', failure
        // '0'.
        ShareUtils.shareCallback = "onShare";
        post("shareSuccess");
        assertEquals("javascript:onShare('1')", lastJs());
        post("shareLose");
        assertEquals("javascript:onShare('0')", lastJs());
        // Only back is enabled, so goForward is not invoked: counts end at 1, 0 and 1.
        browser().setCanGoBack(true);
        post("goBack");
        post("goForward");
        post("reload");
        assertEquals(1, browser().getGoBackInvocations());
        assertEquals(0, browser().getGoForwardInvocations());
        assertEquals(1, browser().getReloadInvocations());
        // A string that is not a command is loaded as a URL into the page.
        post("https://www.telvolio.com/news");
        assertEquals("https://www.telvolio.com/news", lastJs());
    }

    @Test
    public void qrCodeAndShareAreBlockedForASecond() {
        // Starting 2 s ahead clears the one-second block, so qrzxing shows its dialog; share at
        // the same instant is then blocked, and after 2 s more it goes through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        post("qrzxing");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        post("share");
        assertNull(nextStarted());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        post("share");
        // The started intent is a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + activity.getString(R.string.home_page)));
    }

    @Test
    public void uploadHandsChosenFilesOrNullToThePage() {
        // Collects each value handed to the page's callback, in call order.
        List<Uri[]> chosen = new ArrayList<>();
        choose(chosen, MODE_OPEN_MULTIPLE);
        clickDialog(BUTTON_POSITIVE);
        Intent pick = nextStarted();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri a = Uri.parse("content://f/a"), b = Uri.parse("content://f/b");
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", a));
        result.getClipData().addItem(new ClipData.Item(b));
        // Result code -1 is RESULT_OK; both clip items must arrive as one array in insertion
        // order.
        shadowOf(activity).receiveResult(pick, -1, result);
        assertArrayEquals(new Uri[]{a, b}, chosen.get(0));

        choose(chosen, MODE_OPEN);
        // Declining the dialog must still answer the page, with null, so the pending chooser is
        // released.
        clickDialog(BUTTON_NEGATIVE);
        assertNull(chosen.get(1));
    }

    /**
     * Calls the WebChromeClient the fragment installed; only getMode matters to these tests, and
     * idle lets the dialog show before a button is clicked.
     */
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
