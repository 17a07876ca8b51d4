package com.dalsalin.beijing.lsly.utils.event;

/**
 * An EventBus message: a code and optional data. Codes in use: 1192227 profile changed,
 * 6710886 refresh station detail, 7829367 new search term, 8947848 new user name (data String).
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
