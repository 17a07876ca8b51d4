// Stand-in for the Baidu map SDK's MyLocationData: the user's position on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
    double latitude;
    double longitude;

    public static class Builder {
        private final MyLocationData data = new MyLocationData();

        /**
         * Accuracy and direction are dropped here, while the SDK keeps both in the built data.
         */
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            data.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            data.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return data;
        }
    }
}
