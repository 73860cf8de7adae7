/*
 * Checks a runtime permission and returns whether it is already granted; when it is missing, it
 * either asks for it or offers the app's settings page. A false result means the caller must wait.
 * The answer arrives in onRequestPermissionsResult with requestCode, or in onActivityResult with
 * settingCode after the settings page closes.
 */
package com.telvolio.webapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /** 无权限时申请，被拒绝过则去设置页 */
    public static boolean checkStoragePermission(Activity activity, boolean toSettings, int requestCode, int settingCode) {
        return check(activity, null, Manifest.permission.WRITE_EXTERNAL_STORAGE, toSettings, requestCode, settingCode);
    }

    /**
     * Location may always redirect to settings, and its request goes through the fragment so that
     * the fragment's own onRequestPermissionsResult receives the answer.
     */
    public static boolean checkLocationPermission(Fragment fragment, int requestCode, int settingCode) {
        return check(fragment.getActivity(), fragment, Manifest.permission.ACCESS_FINE_LOCATION, true, requestCode, settingCode);
    }

    private static boolean check(Activity activity, Fragment fragment, String permission,
                                 boolean toSettings, int requestCode, int settingCode) {
        // When the permission is already granted there is no dialog or request, and the caller can
        // go on at once.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Once the user has refused, the system reports that a rationale is due. With toSettings
        // the user is then sent to the app details page instead of being asked again.
        if (toSettings && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage("需要您的授权,是否前往设置开启?")
                    .setPositiveButton("前往", (dialog, which) -> activity.startActivityForResult(new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), settingCode))
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else if (fragment != null) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        } else {
            // An activity request delivers its result to the activity's
            // onRequestPermissionsResult, which MainActivity forwards to its hook.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }
}
