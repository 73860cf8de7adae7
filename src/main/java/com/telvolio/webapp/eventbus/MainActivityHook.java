/*
 * Handles bus messages for MainActivity: image sharing, downloads, vibration, login and a
 * mini-program callback, with results sent back to the page in the web view as JavaScript. When
 * storage permission is missing, the needed data is kept in PendingState or in the msg field. The
 * permission and activity-result callbacks then use the request codes given to PermissionUtils to
 * resume the same action. onCreateActivity must run first, since it sets the activity and
 * registers on the default EventBus; onDestory unregisters. Downloads go to
 * DownloadFileExcutorService, and a failure is posted back on the bus as a js_download message.
 */
package com.telvolio.webapp.eventbus;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telvolio.webapp.activity.MainActivity;
import com.telvolio.webapp.browser.JavaScriptUtils;
import com.telvolio.webapp.component.wx.WechatComponent;
import com.telvolio.webapp.e.PendingState;
import com.telvolio.webapp.g.ShareHelper;
import com.telvolio.webapp.modes.EventBusMessage;
import com.telvolio.webapp.modes.ShareItem;
import com.telvolio.webapp.service.DownloadFileExcutorService;
import com.telvolio.webapp.utils.NotificationUtils;
import com.telvolio.webapp.utils.PermissionUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainActivityHook implements HookLifecycle {
    /**
     * Set in onCreateActivity; every handler below uses it, so none can run before that call.
     */
    private MainActivity activity;
    private Gson gson = new Gson();
    /**
     * The last download message, kept so startDownload can read its data after a permission prompt
     * finishes.
     */
    private EventBusMessage msg;


    @Override
    public void onCreateFragment(Fragment fragment) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each code here is the second code passed to checkStoragePermission in onEventMainThread
        // (1230, 12301, 1500). The action is retried only if storage write is now granted, and
        // true marks the code as handled.
        switch (requestCode) {
            case 1230:
                //两微一端分享拼图
                int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    // Uses the path stored in PendingState when the earlier check failed.
                    ShareHelper.shareCutImage(PendingState.cutImagePath, activity.getWebFragment().getBrowser());
                }
                return true;
            case 12301://两微一端图片分享
                int status1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (status1 == PackageManager.PERMISSION_GRANTED) {
                    ShareHelper.shareImage(activity, (ShareItem) PendingState.pendingData);
                }
                return true;
            case 1500:
                int statuss = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (statuss == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onActivityResutlForPermission(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 123, 1231 and 150 are the first codes given to checkStoragePermission; only the
        // first grant result is checked.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //两微一端分享拼图
                    ShareHelper.shareCutImage(PendingState.cutImagePath, activity.getWebFragment().getBrowser());
                }
                // After the share codes, control breaks to the final return false; only code 150
                // returns true.
                break;
            case 1231:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    ShareHelper.shareImage(activity, (ShareItem) PendingState.pendingData);
                }
                break;
            case 150:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // As in the direct download path below, disabled notifications stop the
                        // download and offer to open the settings instead.
                        boolean isnotice = NotificationUtils.isNotificationEnabled(activity);
                        if (isnotice) {
                            startDownload();
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setMessage("您的应用没有开启通知权限,是否前往开启?")
                                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            NotificationUtils.openNotificationSettings(activity);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
                return true;
        }
        return false;
    }

    @Override
    public void onCreateActivity(Activity activity) {
        this.activity = (MainActivity) activity;
        // Needed for onEventMainThread to receive messages; onDestory removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void onDestory() {
        // Skips unregistering when onCreateActivity never ran.
        if (activity != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onEventMainThread(EventBusMessage msg) {
        // A message goes to the first branch whose flag1 matches; anything else falls to the last
        // branch.
        if (!TextUtils.isEmpty(msg.flag1) && "shareCutImage".equals(msg.flag1)) {//两微一端分享拼图
            String path = (String) msg.getMapData().get("data");
            // When this returns false, the path is saved so the permission or activity-result
            // callback can share it later.
            boolean status = PermissionUtils.checkStoragePermission(activity, true, 123, 1230);
            if (status){//授权了
                ShareHelper.shareCutImage(path, activity.getWebFragment().getBrowser());
            }else{//没授权
                PendingState.cutImagePath = path;
            }
        }else  if (!TextUtils.isEmpty(msg.flag1) && "shareImage".equals(msg.flag1)){//两微一端分享图片
            // The share item is kept in PendingState.pendingData, which the 1231 and 12301
            // handlers cast back to ShareItem.
            boolean status = PermissionUtils.checkStoragePermission(activity, true, 1231, 12301);
            if (status){
                ShareHelper.shareImage(activity, (ShareItem) msg.getObject());
            }else{
                PendingState.pendingData = msg.getObject();
            }
        } else if (!TextUtils.isEmpty(msg.flag1) && "js_download".equals(msg.flag1)) {//js_download
            // Skipped when no callback name is stored; flage2 becomes the first callback argument,
            // for example 0 after a failed download.
            if (!TextUtils.isEmpty(PendingState.callbackName))
                JavaScriptUtils.postJsInWebView(activity, activity.getWebFragment().getBrowser(),
                        JavaScriptUtils.geneciCallbackFunction(
                                PendingState.callbackName, msg.flage2 +"", (String) msg.getObject()));
        } else {
            if (!TextUtils.isEmpty(msg.flag1) && "vibrator".equals(msg.flag1)) {//震动
                Vibrator vibrator = (Vibrator) activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
                // The pattern alternates off and on times in milliseconds: wait 100, vibrate 400,
                // wait 100, vibrate 400; -1 plays it once.
                vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
            }
            if (!TextUtils.isEmpty(msg.flag1) && "login".equals(msg.flag1)){
                // Only flage2 value 1 is handled; other values do nothing.
                switch (msg.flage2){
                    case 1:
                        WechatComponent.handleLogin((String) msg.getObject(), activity);
                        break;
                }
            }else if (msg != null && !TextUtils.isEmpty(msg.flag1)){
                // Stored before the permission check so startDownload can use it now or later from
                // the permission callbacks.
                this.msg = msg;
                String flag = msg.flag1;
                switch (flag){
                    // Both flags follow the same path: storage permission, then the notification
                    // check, then startDownload.
                    case "download_file_path":
                    case "download_file":
                        boolean status = PermissionUtils.checkStoragePermission(activity, true, 150, 1500);
                        if (status) {
                            boolean isnotice = NotificationUtils.isNotificationEnabled(activity);
                            if (isnotice) {
                                startDownload();
                            } else {
                                new AlertDialog.Builder(activity)
                                        .setMessage("您的应用没有开启通知权限,是否前往开启?")
                                        .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                NotificationUtils.openNotificationSettings(activity);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }
                        break;
                    case "xcx":
                        // Calls the stored mini-program callback with an empty argument.
                        String js = JavaScriptUtils.geneciCallbackFunction(
                                WechatComponent.xcxCallback, "");
                        JavaScriptUtils.postJsInWebView(activity,activity.getWebFragment().getBrowser(),js);
                        break;
                }
            }
        }
    }

    //下载线程服务
    private void startDownload(){
        try {
            // The "data" entry must be a JSON array of URL strings, such as ["a","b"].
            ArrayList urls = gson.fromJson((String) msg.getMapData().get("data"),new TypeToken<ArrayList<String>>(){}.getType());
            // A null parse result is turned into an exception so it takes the same failure path as
            // bad JSON.
            if (urls == null) throw new JsonSyntaxException("no data");
            Intent intent = new Intent(activity, DownloadFileExcutorService.class);
            Bundle args = new Bundle();
            // Type "1" sends only the URLs; any other value sends type 2 plus the "path" entry.
            if ("1".equals(msg.getMapData().get("type"))){
                args.putInt("type", 1);
            }else{
                args.putInt("type", 2);
                args.putString("path",(String) msg.getMapData().get("path"));
            }
            args.putStringArrayList("urls",urls);
            intent.putExtras(args);
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Posted back on the bus, so the js_download branch above calls the page callback with
            // 0 and the same data.
            EventBus.getDefault().post(new EventBusMessage("js_download", 0, msg.getMapData().get("data")));
        }
    }
}
