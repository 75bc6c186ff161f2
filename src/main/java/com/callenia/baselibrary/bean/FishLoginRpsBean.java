/*
 * Plain mutable holder for thirteen values, among them userIcon, token, imSign, ossAddress,
 * nickName, several integer states and levels, and a long playerId, with one getter and one setter
 * per field and no other logic.
 */
package com.callenia.baselibrary.bean;

public class FishLoginRpsBean {

    /**
     * No setter validates or trims its argument, so an unset string reads null and an unset number
     * reads 0 until assigned.
     */
    private String userIcon;
    private int age;
    /**
     * The only long field: getter and setter both use long, so an ID above 2,147,483,647 is kept
     * without truncation.
     */
    private long playerId;
    private String imSign;
    /**
     * Stored and returned exactly as set; this class neither checks nor clears it.
     */
    private String token;
    private String ossAddress;
    private String nickName;
    /**
     * This and the other state, gender and level ints have no range enforced here; any int value
     * is stored and returned unchanged.
     */
    private int realNameIdentificationState;
    private int videoIdentificationState;
    private int newUserState;
    private int gender;
    private int pendantLevel;
    private int userLevel;

    public String getUserIcon() {
        return userIcon;
    }

    public int getAge() {
        return age;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getImSign() {
        return imSign;
    }

    public String getToken() {
        return token;
    }

    public String getOssAddress() {
        return ossAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRealNameIdentificationState() {
        return realNameIdentificationState;
    }

    public int getVideoIdentificationState() {
        return videoIdentificationState;
    }

    public int getNewUserState() {
        return newUserState;
    }

    public int getGender() {
        return gender;
    }

    public int getPendantLevel() {
        return pendantLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setImSign(String imSign) {
        this.imSign = imSign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOssAddress(String ossAddress) {
        this.ossAddress = ossAddress;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealNameIdentificationState(int realNameIdentificationState) {
        this.realNameIdentificationState = realNameIdentificationState;
    }

    public void setVideoIdentificationState(int videoIdentificationState) {
        this.videoIdentificationState = videoIdentificationState;
    }

    public void setNewUserState(int newUserState) {
        this.newUserState = newUserState;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPendantLevel(int pendantLevel) {
        this.pendantLevel = pendantLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
