package com.tencent.map.geolocation;

/** Stand-in for a request of Tencent's location SDK (not served). */
public class TencentLocationRequest {
    long interval;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
