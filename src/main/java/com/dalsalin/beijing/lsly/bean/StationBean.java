/*
 * Holds an int status, a message, and one station's location, status, power and image fields as
 * strings.
 */
package com.dalsalin.beijing.lsly.bean;

public class StationBean {
    public String msg;
    public int code;
    public String address;
    public String country;
    public String name;
    public String latitude;
    public String status;
    public String peak_power;
    public String longitude;
    public String city;
    public String image_url;
}
