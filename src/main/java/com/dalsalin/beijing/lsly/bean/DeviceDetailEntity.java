/*
 * Holds a flat detail record with an int status and message; the power, runtime and temperature
 * values are strings, not numbers.
 */
package com.dalsalin.beijing.lsly.bean;

public class DeviceDetailEntity {

    public String daypower;
    public String msg;
    public int code;
    public String power;
    public String equipmentstatus;
    public String yearpower;
    public String brand;
    public String totalpower;
    public String monthpower;
    public String runtime;
    public String temperature;
}
