// Stand-in for the Baidu location SDK's BDLocation: a fix from Android's LocationManager.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }
}
