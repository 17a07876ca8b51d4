/*
 * Holds profile strings plus an int status and a message, and can be written through Java
 * serialization.
 */
package com.dalsalin.beijing.lsly.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields changes it, and reading older serialized copies then throws InvalidClassException.
 */
public class PersonalInfoEntity implements Serializable {

    public int code;
    public String truename;
    public String photo;
    public String role;
    public String mobile;
    public String lastlogin;
    public String email;
    public String company;
    public String msg;

    @Override
    public String toString() {
        return "PersonalInfoEntity{" +
                "code=" + code +
                ", truename='" + truename + '\'' +
                ", photo='" + photo + '\'' +
                ", role='" + role + '\'' +
                ", mobile='" + mobile + '\'' +
                ", lastlogin='" + lastlogin + '\'' +
                ", email='" + email + '\'' +
                ", company='" + company + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
