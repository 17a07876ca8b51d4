// Stand-in for the Baidu location SDK's LocationClient: reports the GPS and network fixes of Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    // Reports the newest last known fix, then each update on the main thread. Without the
    // permission or a provider, nothing starts, so a later start() may try again.
    public void start() {
        if (started) {
            return;
        }
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
                manager.requestLocationUpdates(provider, option.scanSpan, 0, this, Looper.getMainLooper());
                started = true;
            } catch (RuntimeException e) {
                // no permission, or no such provider
            }
        }
        if (last != null) {
            onLocationChanged(last);
        }
    }

    public void stop() {
        if (started) {
            manager.removeUpdates(this);
            started = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        BDLocation l = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(l);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
