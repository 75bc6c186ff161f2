/*
 * Builds full endpoint URLs for login, lobby data, verification codes, user profile, signature and
 * user info. Each method picks the test base or the formal base from the static isTest flag at the
 * moment it is called. Paths are the same on both bases except login, whose formal path ends with
 * a slash.
 */
package com.callenia.baselibrary.utils;

public class UrlUtil {
    /**
     * Public and mutable, and read on every call, so changing it affects only URLs built
     * afterwards.
     */
    public static boolean isTest = true;
    private static final String BASE_TEST_URL = "https://api.test.example/";
    private static final String BASE_FORMAL_URL = "https://sdk.formal.example/api/";

    //登录
    public static String login() {
        if (isTest) {
            return BASE_TEST_URL + "login";
        } else {
            // This is the only formal path with a trailing slash, giving the formal base followed
            // by "login/".
            return BASE_FORMAL_URL + "login/";
        }
    }

    //大厅数据
    public static String hall() {
        if (isTest) {
            return BASE_TEST_URL + "lobby";
        } else {
            return BASE_FORMAL_URL + "lobby";
        }
    }

    //登录验证码
    public static String verifyCode() {
        if (isTest) {
            return BASE_TEST_URL + "gettelcode";
        } else {
            return BASE_FORMAL_URL + "gettelcode";
        }
    }


    //完善用户信息
    public static String playerInfo() {
        if (isTest) {
            return BASE_TEST_URL + "adduserinfo";
        } else {
            return BASE_FORMAL_URL + "adduserinfo";
        }
    }

    //sign
    public static String sign() {
        if (isTest) {
            return BASE_TEST_URL + "genTLSSig";
        } else {
            return BASE_FORMAL_URL + "genTLSSig";
        }
    }

    //userInfo
    public static String userInfo() {
        if (isTest) {
            return BASE_TEST_URL + "userInfo";
        } else {
            return BASE_FORMAL_URL + "userInfo";
        }
    }

}
