/*
 * Holds one page of entries with page, pagecont, int status and message; each entry carries nine
 * string fields, all but id shared by name with WarningDetailEntity.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class WarningEntity {

    public int page;
    public String msg;
    public int pagecont;
    public int code;
    public List<WarningBean> data = new ArrayList<>();

    public static class WarningBean {
        public String Bit29;
        public String fac;
        public String station_id;
        public String level;
        public String name;
        public String time;
        public String sd;
        public String type;
        public String id;

    }
}
