package com.dalsalin.beijing.lsly.utils.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A map point with its own marker icon.
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
