package com.dalsalin.beijing.lsly.bean;

/**
 * A banner page; picurl is relative to the site root.
 */
public class HomeFragmentBanner {
    private String picurl;

    public String getPicurl() {
        return picurl;
    }
}
