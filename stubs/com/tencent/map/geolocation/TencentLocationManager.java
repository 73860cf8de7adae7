/*
 * Relays Android GPS fixes to Tencent-style listeners, keeping each listener's wrapper so
 * removeUpdates can unregister it.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the manager of Tencent's location SDK (not served): fixes come from Android's
 * LocationManager (GPS); with the provider off the listener gets ERROR_PROVIDER_OFF.
 */
public class TencentLocationManager {
    public static final int ERROR_PROVIDER_OFF = 1;
    private final LocationManager manager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns a new manager per call, unlike Tencent's shared instance.
     */
    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.onLocationChanged(null, ERROR_PROVIDER_OFF, "provider off");
            return ERROR_PROVIDER_OFF;
        }
        LocationListener forward = location -> listener.onLocationChanged(new TencentLocation(location), 0, "OK");
        listeners.put(listener, forward);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, forward, Looper.getMainLooper());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }
}
