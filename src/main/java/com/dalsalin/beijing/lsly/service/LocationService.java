package com.dalsalin.beijing.lsly.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * App-wide Baidu location client: fixes in bd09ll, repeated every few seconds while started.
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(Utils.CoorType_BD09LL);
        option.setScanSpan(3000);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * Starting or stopping twice is harmless, so screens call these from any lifecycle step.
     */
    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
