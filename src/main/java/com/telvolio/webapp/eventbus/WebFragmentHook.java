/*
 * Handles bus messages for WebFragment: image preview, screenshot watching, location updates,
 * browser navigation, sharing and file upload. It drives either the system web view or the X5
 * browser, as BrowserUtils reports. onCreateFragment must run first, since it sets the fragment,
 * activity and config and registers on the default EventBus; onDestory unregisters. When a
 * permission is missing, the location request is stored in PendingState and replayed with the same
 * values by the permission or activity-result callback. Location fixes are sent to the page as
 * JavaScript calls carrying latitude and longitude as JSON.
 */
package com.telvolio.webapp.eventbus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvolio.webapp.activity.MainActivity;
import com.telvolio.webapp.activity.ViewPagerActivity;
import com.telvolio.webapp.browser.JavaScriptUtils;
import com.telvolio.webapp.d.AppConfig;
import com.telvolio.webapp.e.PendingState;
import com.telvolio.webapp.f.UploadDialog;
import com.telvolio.webapp.fragment.WebFragment;
import com.telvolio.webapp.modes.EventBusMessage;
import com.telvolio.webapp.modes.ShareItem;
import com.telvolio.webapp.utils.BrowserUtils;
import com.telvolio.webapp.utils.PermissionUtils;
import com.telvolio.webapp.utils.ScreenshotUtils;
import com.telvolio.webapp.utils.ShareUtils;
import com.telvolio.webapp.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebFragmentHook implements HookLifecycle {
    /**
     * Set in onCreateFragment; every handler uses it and the activity taken from it.
     */
    private WebFragment fragment;
    private MainActivity activity;
    private AppConfig mAppConfig;//配置信息参数bean类
    private UploadDialog dialog;//上传文件
    /**
     * The current listener, replaced on each location request and removed by stopLocation or a
     * cancel message.
     */
    private MyTencentLocationListener locationListener;
    /**
     * Null until initLocation is called; location() and the listener use it without a check.
     */
    private TencentLocationManager mLocationManager;

    @Override
    public void onCreateActivity(Activity activity) {

    }

    @Override
    public void onCreateFragment(Fragment fragment) {
        this.fragment = (WebFragment) fragment;
        // Assumes the fragment is attached to a MainActivity; the cast throws otherwise.
        this.activity = (MainActivity) this.fragment.getActivity();
        this.mAppConfig = AppConfig.getInstance(activity);
        // Once registered, both String and EventBusMessage events reach this object.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 1225 and 1300 are the activity-result codes given to the storage and location checks
            // below. The screenshot observer or location request starts only if the permission is
            // now granted.
            case 1225://截屏监听的存储权限
                int status = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (status == PackageManager.PERMISSION_GRANTED) {
                    activity.startScreenshort = true;
                    activity.contentObserver = ScreenshotUtils.registerObserver(activity);
                }
                return true;
            case 1300:
                int result = ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    // pendingData holds the interval stored as an Integer in the get_location
                    // branch, unboxed here.
                    location((int) PendingState.pendingData, PendingState.callbackName);
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onActivityResutlForPermission(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 130 and 125 are the permission-request codes that pair with 1300 and 1225.
            case 130:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    location((int) PendingState.pendingData, PendingState.callbackName);
                }
                return true;
            case 125:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activity.startScreenshort = true;
                    activity.contentObserver = ScreenshotUtils.registerObserver(activity);//打开截图监听
                }
                return true;
        }
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    public void initLocation() {
        // Must run before any location request, because location() calls the manager directly.
        mLocationManager = TencentLocationManager.getInstance(activity);
    }

    @Override
    public void onEventMainThread(EventBusMessage message) {
        if (message != null && !TextUtils.isEmpty(message.flag1)) {
            switch (message.flag1) {
                case "showImages"://图片展示
                    // getArgs gives the image list and the message object gives the titles; the
                    // preview always starts at index 0, and flage2 is passed as the orientation.
                    showWebImage(message.getArgs(), (ArrayList<String>) message.getObject(), 0, message.flage2);
                    // Posts the plain string to the bus after the preview is started.
                    EventBus.getDefault().post("showImages");
                    break;
                case "screenshort":
                    // flage2 1 turns screenshot watching on and 0 turns it off; other values do
                    // nothing.
                    if (message.flage2 == 1) {//开启截屏回调
                        // Avoids registering a second observer while watching is already on.
                        if (activity.startScreenshort == false || activity.contentObserver == null) {
                            ScreenshotUtils.screenshotCallback = (String) message.getObject();
                            boolean status = PermissionUtils.checkStoragePermission(activity, false, 125, 1225);
                            if (status) {//有权限
                                activity.startScreenshort = true;
                                activity.contentObserver = ScreenshotUtils.registerObserver(activity);
                            }
                        }
                    } else if (message.flage2 == 0) {//关闭
                        activity.startScreenshort = false;
                        // The observer field stays set after unregistering, but startScreenshort
                        // is now false, so a later enable still registers again.
                        if (activity.contentObserver != null) {
                            ScreenshotUtils.screenshotCallback = null;
                            ScreenshotUtils.unregisterObserver(fragment.getContext().getContentResolver(), activity.contentObserver);
                        }
                    }
                    break;
                case "screenshort_send":
                    // Only sends when a callback was stored by the enable branch.
                    if (ScreenshotUtils.screenshotCallback != null) {
                        String path = (String) message.getObject();
                        String callback = JavaScriptUtils.geneciCallbackFunction(ScreenshotUtils.screenshotCallback, path);
                        JavaScriptUtils.postJsInWebView(fragment.getContext(), fragment.getBrowser(), callback);
                    }
                    break;
                case "get_location":
                    // If permission is missing, the stored callback and interval are replayed
                    // through location() after a later grant.
                    boolean status = PermissionUtils.checkLocationPermission(fragment, 130, 1300);
                    if (status) {//有权限
                        location(message.flage2, (String) message.getObject());
                    } else {//没权限
                        PendingState.callbackName = (String) message.getObject();//回调方法
                        PendingState.pendingData = message.flage2;//获取的时长
                    }
                    break;
                case "get_location_cancel"://取消获取定位
                    if (locationListener != null && mLocationManager != null) {
                        // Stops updates right away, without waiting for the listener's one-shot
                        // check.
                        mLocationManager.removeUpdates(locationListener);
                    }
                    break;

            }
        }
    }

    //获取定位信息
    private void location(int interval, String callback) {
        // Stored again so the permission callbacks can replay the same request.
        PendingState.callbackName = callback;
        PendingState.pendingData = interval;
        TencentLocationRequest request = TencentLocationRequest.create().
                setInterval(interval * 1000).setRequestLevel(3);
        // Removes the previous listener first, so only one listener receives updates.
        stopLocation();
        locationListener = new MyTencentLocationListener(callback, interval);
        mLocationManager.requestLocationUpdates(request, locationListener);
    }

    class MyTencentLocationListener implements TencentLocationListener {
        String callback;
        int time;

        public MyTencentLocationListener(String callback, int time) {
            this.callback = callback;
            this.time = time;
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Error 0 is a successful fix; any other value only shows a toast and keeps the
            // listener.
            if (error == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("Latitude", location.getLatitude() + "");//纬度
                map.put("Longitude", location.getLongitude() + "");//经度
                String json = new Gson().toJson(map);
                // Builds a call such as javascript:cb('{"Latitude":"30.5","Longitude":"114.3"}'),
                // with the Gson JSON text inside single quotes.
                String s = "javascript:" + callback + "('" + json + "')";
                JavaScriptUtils.postJsInWebView(fragment.getContext(), fragment.getBrowser(), s);
                // An interval of 0 or less makes this a single fix: the listener removes itself
                // after the first success.
                if (time <= 0) {
                    mLocationManager.removeUpdates(this);
                }
            } else {
                ToastUtils.show("定位失败");
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    public void stopLocation() {
        // Removes the current listener, which is null before the first request.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
        }
    }

    public void onEventMainThread(String message) {
        // Each check is separate rather than else-if, so every matching one runs; any message
        // starting with "http" is loaded as a URL.
        if (message.equals("x5Ok")) {//添加x5页面
            Toast.makeText(activity, "x5Ok", Toast.LENGTH_SHORT).show();
        }
        if (message.equals("clearCache")) {                         //清理缓存
            ViewGroup decorView = fragment.getBrowser();
            ShareUtils.clearCache(activity, decorView);
        }
        if (message.equals("qrzxing")) {//加载二维码
            if (!BrowserUtils.isBlocked())
                ShareUtils.showQrCode(activity, mAppConfig.qrCode);
        }
        if (message.equals("share")) {                           //点击分享按钮时
            if (!BrowserUtils.isBlocked())
                getShare();
        }
        if (message.equals("goForward")) { //进入下一页
            if (BrowserUtils.isSystemWebView(activity)) {
                if (fragment.getLocalBrowser().canGoForward()) {
                    fragment.getLocalBrowser().goForward();
                }
            } else {
                if (fragment.getX5Browser().canGoForward()) {
                    fragment.getX5Browser().goForward();
                }
            }

        }
        if (message.equals("goBack")) {        //返回上一页
            if (BrowserUtils.isSystemWebView(activity)) {
                if (fragment.getLocalBrowser().canGoBack()) {
                    fragment.getLocalBrowser().goBack();
                }
            } else {
                if (fragment.getX5Browser().canGoBack()) {
                    fragment.getX5Browser().goBack();
                }
            }
        }
        if (message.equals("reload")) {//刷新
            if (BrowserUtils.isSystemWebView(activity)) {
                fragment.getLocalBrowser().reload();
            } else {
                fragment.getX5Browser().reload();
            }
        }
        // Closes the side menu before loading the link in whichever browser is active.
        if (message.startsWith("http")) {//根据菜单栏的链接跳转到指定链接
            activity.closeLeftMenu();
            if (BrowserUtils.isSystemWebView(activity)) {
                fragment.getLocalBrowser().loadUrl(message);
            } else {
                fragment.getX5Browser().loadUrl(message);
            }
        }
        // The page callback gets "0" for a failed share and "1" for success, and only when a share
        // callback name is set.
        if (message.equals("shareLose") && !TextUtils.isEmpty(ShareUtils.shareCallback)) {//分享失败
            String call = JavaScriptUtils.geneciCallbackFunction(ShareUtils.shareCallback, "0");
            JavaScriptUtils.postJsInWebView(activity, fragment.getBrowser(), call);
        }
        if (message.equals("shareSuccess") && !TextUtils.isEmpty(ShareUtils.shareCallback)) {//分享成功
            String call = JavaScriptUtils.geneciCallbackFunction(ShareUtils.shareCallback, "1");
            JavaScriptUtils.postJsInWebView(activity, fragment.getBrowser(), call);
        }

        //上传文件
        if ("upload_file_multiple".equals(message) || "upload_file_single".equals(message)) {
            // A new dialog is made for each request; the same dialog handles single and multiple
            // uploads.
            dialog = new UploadDialog(activity);
            dialog.show(fragment);
        }
    }

    /**
     * 分享功能：弹出 分享菜单出来 ，写入数据
     */
    public void getShare() {
        // Title and URL come from the active browser; the description falls back to the page title
        // when the config has none.
        String title;
        String desc;
        String imgUrl = BrowserUtils.getShareImageUrl(activity);
        String targetUrl;

        if (BrowserUtils.isSystemWebView(activity)) { //系统
            title = fragment.getLocalBrowser().getTitle();
            desc = TextUtils.isEmpty(mAppConfig.shareDesc) ? title : mAppConfig.shareDesc;
            targetUrl = fragment.getLocalBrowser().getUrl();
        } else {
            title = fragment.getX5Browser().getTitle();                      //分享：标题
            desc = TextUtils.isEmpty(mAppConfig.shareDesc) ? title : mAppConfig.shareDesc;   //分享：副标题
            targetUrl = fragment.getX5Browser().getUrl();
        }


        // The last ShareItem field is passed empty.
        ShareItem shareItem = new ShareItem(title, desc, imgUrl, targetUrl, "");
        ShareUtils.share(activity, shareItem, 0);
    }

    /**
     * H5调用图片预览  展示web图片
     * 分页，包含一个viewpager
     */
    public void showWebImage(List<String> list_image, List<String> list_title, int index, int orientation) {
        Intent startViewImage = new Intent();
        Bundle b = new Bundle();
        // The lists must be ArrayLists, because the casts throw otherwise.
        b.putStringArrayList("list_image", (ArrayList<String>) list_image);
        if (list_title != null) {
            b.putStringArrayList("image_titles", (ArrayList<String>) list_title);   // 预览图片的标题
        }

        // Orientation is stored as a string and the start index as an int.
        b.putString("orientation", orientation + "");
        b.putInt("index", index);    //起始的index
        startViewImage.putExtra("bundle", b);
        startViewImage.setClass(activity, ViewPagerActivity.class);

        fragment.startActivity(startViewImage);
    }
}
