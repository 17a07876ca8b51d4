/*
 * Holds a flat detail record: an int status, a message and four string fields.
 */
package com.dalsalin.beijing.lsly.bean;

public class DeviceDetailConnectEntity {

    public String msg;
    public String communication;
    public int code;
    public String brand;
    public String contorllercode;
    public String sd;
}
