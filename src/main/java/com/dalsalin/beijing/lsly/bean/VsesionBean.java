package com.dalsalin.beijing.lsly.bean;

/**
 * Reply of api/Version/index; no caller reads it.
 */
public class VsesionBean {
    public int code;
    public String msg;
}
