package com.tencent.map.geolocation;

/** Stand-in for the listener of Tencent's location SDK (not served). error is 0 with a fix. */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
