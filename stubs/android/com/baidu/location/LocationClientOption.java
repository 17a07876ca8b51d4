// Stand-in for the Baidu location SDK's LocationClientOption: only the update interval is used.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
