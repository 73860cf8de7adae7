package com.tencent.map.geolocation;

import android.location.Location;

/** Stand-in for a fix of Tencent's location SDK (not served): an Android Location. */
public class TencentLocation {
    private final Location location;

    TencentLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
