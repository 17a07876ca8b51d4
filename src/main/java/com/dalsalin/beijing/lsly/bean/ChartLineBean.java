/*
 * Holds a status, summary strings and a list of points, each an x label with a float y value, and
 * each level has a toString for printing.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class ChartLineBean {
    public String code;
    public String msg;
    public String total;
    public String company;
    public String max;
    public String total_kwh;
    /**
     * Starts empty and keeps points in the order they were added; toString prints each one through
     * ChartLineEntity.toString.
     */
    public List<ChartLineEntity> data = new ArrayList<>();

    @Override
    public String toString() {
        return "ChartLineBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", total='" + total + '\'' +
                ", company='" + company + '\'' +
                ", max='" + max + '\'' +
                ", total_kwh='" + total_kwh + '\'' +
                ", data=" + data +
                '}';
    }

    public static class ChartLineEntity {
        public String x;
        /**
         * Float, so only about seven significant digits survive.
         */
        public float y;

        @Override
        public String toString() {
            return "ChartLineEntity{" +
                    "x='" + x + '\'' +
                    ", y=" + y +
                    '}';
        }
    }
}
