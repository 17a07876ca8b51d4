/*
 * Holds one flat detail record: an int status code and a message plus string fields. Values that
 * look numeric, such as the cycles and times, are strings and must be parsed by the caller.
 */
package com.dalsalin.beijing.lsly.bean;

public class DeviceDetailCollectEntity {

    public String msg;
    public String communication;
    public int code;
    public String worktime;
    public String maxlink;
    public String cstationid;
    public String uptime;
    public String deviationtime;
    public String operator;
    public String brand;
    public String commandtype;
    public String collectioncycle;
    public String dataupcycle;
    public String modecode;
    public String thesignal;
    public String iccid;
    public String contorllercode;
}
