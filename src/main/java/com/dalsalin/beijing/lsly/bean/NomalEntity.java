/*
 * Holds only an int status code and a message.
 */
package com.dalsalin.beijing.lsly.bean;

public class NomalEntity {

    public int code;
    public String msg;
}
