package com.tencent.map.geolocation;

import android.location.Location;

/** Stand-in for a fix of Tencent's location SDK (not served): an Android Location. */
public class TencentLocation extends Location {
    TencentLocation(Location location) {
        super(location);
    }
}
