/*
 * Holds a permission request event: the constructor fixes which request it is, one of the three
 * int constants, and a receiver can later record an int result on the same object.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 申请权限
 */

public class EventPermission {

    /**
     * 登录周期内的申请权限请求
     */
    public static final int LOGIN_ALL = 0;

    /**
     * 位置修改权限请求
     */
    public static final int LOCATION = 1;

    /**
     * 首页权限
     */
    public static final int HOME_ALL = 2;

    /**
     * Set only in the constructor and not checked against the constants, so any int is accepted.
     */
    private int type;

    /**
     * Stays 0 until setResult is called.
     */
    private int result;

    public EventPermission(int type) {
        this.type = type;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
