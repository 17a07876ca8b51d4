/*
 * Holds company details as strings plus an int status and an int count, with a toString for
 * printing.
 */
package com.dalsalin.beijing.lsly.bean;

public class CompanyInfoEntity {

    public String company_address;
    public String company_type;
    public String name;
    public String msg;
    public int code;
    public int personal_total;
    public String company_name;
    public String pic;

    @Override
    public String toString() {
        return "CompanyInfoEntity{" +
                "code=" + code +
                ", personal_total=" + personal_total +
                ", msg='" + msg + '\'' +
                ", company_address='" + company_address + '\'' +
                ", company_type='" + company_type + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
