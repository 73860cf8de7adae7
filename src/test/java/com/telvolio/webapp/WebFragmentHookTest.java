package com.telvolio.webapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.webapp.activity.ViewPagerActivity;
import com.telvolio.webapp.modes.EventBusMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class WebFragmentHookTest extends AppTestBase {

    @Test
    public void showImagesOpensThePreviewWithTitlesInTheOrientation() {
        post(new EventBusMessage("showImages", 0, new ArrayList<>(asList("一", "二")))
                .setArgs(new ArrayList<>(asList("file:///a.png", "file:///b.png"))));
        ViewPagerActivity preview = Robolectric.buildActivity(ViewPagerActivity.class, nextStarted()).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("一", ((TextView) pager.getChildAt(pager.getCurrentItem())).getText().toString());
        assertEquals(0, preview.getRequestedOrientation());
    }

    @Test
    public void screenshotWatchAsksReportsAndStops() {
        post(new EventBusMessage("screenshort", 1, "onShot"));
        assertEquals(125, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(125, new String[0], new int[]{0});
        ContentValues image = new ContentValues();
        image.put(Media.DISPLAY_NAME, "Screenshot_1.png");
        image.put(Media.RELATIVE_PATH, "Pictures/Screenshots/");
        activity.getContentResolver().notifyChange(activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, image), null);
        idle();
        assertTrue(lastJs(), lastJs().matches("javascript:onShot\\('/.*/Pictures/Screenshots/Screenshot_1.*\\.png'\\)"));

        post(new EventBusMessage("screenshort", 0, null));
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void locationAsksThroughTheFragmentThenFixesReachThePageUntilCancelled() {
        post(new EventBusMessage("get_location", 5, "onLocation"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(130, request.requestCode & 0xffff);
        grant(android.Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.5);
        locations.simulateLocation(fix);
        idle();
        String reported = "javascript:onLocation('{\"Latitude\":\"1.5\",\"Longitude\":\"0.0\"}')";
        assertEquals(reported, lastJs());
        post(new EventBusMessage("get_location_cancel", 0, null));
        fix.setLatitude(3);
        locations.simulateLocation(fix);
        idle();
        assertEquals(reported, lastJs());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        post(new EventBusMessage("get_location", 0, "onLocation"));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }
}
