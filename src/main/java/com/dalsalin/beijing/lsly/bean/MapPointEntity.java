/*
 * Holds a status and a list of map points, each with a name, coordinates, id and status as
 * strings, and each level has a toString for printing.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class MapPointEntity {
    public int code;
    public String msg;
    /**
     * Starts empty; toString prints each point through MapPointBean.toString.
     */
    public List<MapPointBean> data = new ArrayList<>();

    @Override
    public String toString() {
        return "MapPointEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class MapPointBean {
        public String name;
        public String latitude;
        public String longitude;
        public String plant_id;
        public String status;

        @Override
        public String toString() {
            return "MapPointBean{" +
                    "plant_id='" + plant_id + '\'' +
                    ", name='" + name + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    '}';
        }
    }
}
