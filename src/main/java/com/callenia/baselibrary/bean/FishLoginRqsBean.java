/*
 * Plain mutable holder for account, chanel, confirmCode, loginType, userId and version, with one
 * unchecked getter and setter per field.
 */
package com.callenia.baselibrary.bean;

public class FishLoginRqsBean {

    private String account;
    private String chanel;
    private String confirmCode;
    /**
     * Any int is accepted; no set of login types is enforced here.
     */
    private int loginType;
    /**
     * The only long field, so setUserId keeps IDs beyond the int range; unset it reads 0, and
     * unset strings read null.
     */
    private long userId;
    private String version;

    public String getAccount() {
        return account;
    }

    public String getChanel() {
        return chanel;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public long getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
