/*
 * Holds an int status, a message and one nested record of type, num, brand and spec strings.
 */
package com.dalsalin.beijing.lsly.bean;

public class WaitModelEntity {

    public String msg;
    public int code;
    /**
     * Null until assigned.
     */
    public ModelDetailEntity data;

    public static class ModelDetailEntity {
        public String type;
        public String num;
        public String brand;
        public String spec;

    }
}
