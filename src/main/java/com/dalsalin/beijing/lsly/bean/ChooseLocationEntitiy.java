/*
 * Holds an int status code and message plus a list of entries, each an id, name and code, all as
 * strings.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocationEntitiy {
    public String msg;
    public int code;
    public List<LocationEntitiy> data = new ArrayList<>();

    public static class LocationEntitiy {
        public String id;
        public String name;
        public String code;
    }
}
