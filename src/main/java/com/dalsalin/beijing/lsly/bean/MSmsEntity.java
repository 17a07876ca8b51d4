/*
 * Holds an int status code, a message and a verification string.
 */
package com.dalsalin.beijing.lsly.bean;

public class MSmsEntity {

    public int code;
    public String msg;
    public String verification;
}
