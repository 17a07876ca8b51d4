// Stand-in for the Baidu map SDK's BaiduMap: keeps the markers, info window, status and location that MapView draws.
package com.baidu.mapapi.map;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    double lat = 39.914935;
    double lng = 116.403119;
    float zoom = 12;
    OnMarkerClickListener markerClickListener;
    InfoWindow infoWindow;
    MyLocationData myLocation;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * The callback runs on the view's next posted turn, not once map data has loaded as in the
     * SDK.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /**
     * Moves to the new target and zoom at once and redraws; the SDK's map animates the change
     * instead.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            lat = update.status.target.latitude;
            lng = update.status.target.longitude;
        }
        if (!Float.isNaN(update.status.zoom)) {
            zoom = update.status.zoom;
        }
        view.refresh();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions o : options) {
            markers.add(new Marker((MarkerOptions) o));
        }
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }
}
