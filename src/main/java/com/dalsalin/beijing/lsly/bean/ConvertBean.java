/*
 * Holds a status and message and a list of entries, each a device id, serial numbers, model, type
 * and manufacturer as strings. Here code is a String, not an int.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class ConvertBean {
    public String msg;
    public String code;
    public List<ConvertEntity> data = new ArrayList<>();

    public static class ConvertEntity {
        public String device_id;
        public String last_update_time;
        public String datalogger_sn;
        public String device_sn;
        public String model;
        public String type;
        public String manufacturer;
    }
}
