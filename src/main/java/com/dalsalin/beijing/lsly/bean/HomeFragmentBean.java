/*
 * Data holder for a reply: code, title and content are reached through getters, while the banner
 * list is a public field read directly.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.List;

/**
 * Reply of api/index/index; code is a string here.
 */
public class HomeFragmentBean {
    private String code;
    private String title;
    private String content;
    public List<HomeFragmentBanner> banner;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
