/*
 * Holds one flat detail record: an int status and a message plus string fields. These include
 * coordinates and level, which callers must parse before any numeric use.
 */
package com.dalsalin.beijing.lsly.bean;

public class WarningDetailEntity {

    public String msg;
    public String time;
    public String name;
    public int code;
    public String stationname;
    public String latitude;
    public String longitude;
    public String sd;
    public String proposal;
    public String fac;
    public String images;
    public String level;
    public String station_id;
    public String Bit29;
    public String address;
    public String mes;
    public String type;

}
