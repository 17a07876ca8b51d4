// Stand-in for the Baidu map SDK's Marker: a marker added from MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
