/*
 * Holds one user's profile and account values as independent mutable fields, each reached through
 * a getter and setter pair that only stores or returns the value, with no validation, conversion
 * or side effect. Setting one field never changes another, so the setters may be called in any
 * order. Numeric fields start at 0 and String fields at null until a setter runs, so a reported 0
 * cannot be told apart from a value that was never set.
 */
package com.callenia.baselibrary.bean;

public class FishUserRpsBean{

    private String userIcon;
    /**
     * Totals, balances and counts are long, so they can exceed the int limit of 2147483647; the
     * setters pass any value through unchanged, negatives included.
     */
    private long sendGifTotal;
    private long acceptGifTotal;
    private long coinsBalance;
    private int userPermission;
    /**
     * followState and friendsState are plain int codes that this class never checks; any int is
     * stored as given, and an unset field reads as 0.
     */
    private int followState;
    private int friendsState;
    /**
     * Stored as a bare int; this class fixes no unit for it and performs no arithmetic on it.
     */
    private int lastLoginIntervalTime;
    private int userLevel;
    private int anchorCharmIcon;
    private int anchorCharmLevel;
    private long followCount;
    private long fansCount;
    private long currentIncome;
    private String incomeUrl;
    private int userIconType;
    private String verifyUserIcon;
    /**
     * The two costs are int while currentIncome is long, so a product such as cost times a count
     * should be widened to long first, because int multiplication wraps silently past 2147483647.
     */
    private int videoCommunicationCosts;
    private int voiceCommunicationCosts;
    /**
     * photoAlbum and videoAlbum are each a single String, not a list; this class does no splitting
     * or parsing of their contents.
     */
    private String photoAlbum;
    private String videoAlbum;
    private String nickName;
    private int age;
    /**
     * gender is an int here, while ImMsgInfo keeps gender as a String, so moving a value between
     * the two beans needs an explicit conversion.
     */
    private int gender;
    private long friendsCount;
    private int userState;
    private int lineState;
    private int pendantLevel;
    private String inviteUrl;
    private String sign;
    private String country;
    /**
     * birthday is kept as raw text with no date parsing, and age is a separate int set on its own;
     * nothing here derives one from the other, so the two can disagree.
     */
    private String birthday;
    /**
     * Unlike the other state fields this one is a String, so it must be compared with equals
     * rather than ==, and an unset value is null rather than 0.
     */
    private String voiceVideoOpenState;
    private int inviteState;

    public String getUserIcon() {
        return userIcon;
    }

    /**
     * Like every setter in this class, this one assigns the argument directly: null, empty strings
     * and negative numbers are all accepted.
     */
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public long getSendGifTotal() {
        return sendGifTotal;
    }

    public void setSendGifTotal(long sendGifTotal) {
        this.sendGifTotal = sendGifTotal;
    }

    public long getAcceptGifTotal() {
        return acceptGifTotal;
    }

    public void setAcceptGifTotal(long acceptGifTotal) {
        this.acceptGifTotal = acceptGifTotal;
    }

    public long getCoinsBalance() {
        return coinsBalance;
    }

    public void setCoinsBalance(long coinsBalance) {
        this.coinsBalance = coinsBalance;
    }

    public int getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(int userPermission) {
        this.userPermission = userPermission;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFriendsState() {
        return friendsState;
    }

    public void setFriendsState(int friendsState) {
        this.friendsState = friendsState;
    }

    public int getLastLoginIntervalTime() {
        return lastLoginIntervalTime;
    }

    public void setLastLoginIntervalTime(int lastLoginIntervalTime) {
        this.lastLoginIntervalTime = lastLoginIntervalTime;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getAnchorCharmIcon() {
        return anchorCharmIcon;
    }

    public void setAnchorCharmIcon(int anchorCharmIcon) {
        this.anchorCharmIcon = anchorCharmIcon;
    }

    public int getAnchorCharmLevel() {
        return anchorCharmLevel;
    }

    public void setAnchorCharmLevel(int anchorCharmLevel) {
        this.anchorCharmLevel = anchorCharmLevel;
    }

    public long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public long getCurrentIncome() {
        return currentIncome;
    }

    public void setCurrentIncome(long currentIncome) {
        this.currentIncome = currentIncome;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public void setIncomeUrl(String incomeUrl) {
        this.incomeUrl = incomeUrl;
    }

    public int getUserIconType() {
        return userIconType;
    }

    public void setUserIconType(int userIconType) {
        this.userIconType = userIconType;
    }

    public String getVerifyUserIcon() {
        return verifyUserIcon;
    }

    public void setVerifyUserIcon(String verifyUserIcon) {
        this.verifyUserIcon = verifyUserIcon;
    }

    public int getVideoCommunicationCosts() {
        return videoCommunicationCosts;
    }

    public void setVideoCommunicationCosts(int videoCommunicationCosts) {
        this.videoCommunicationCosts = videoCommunicationCosts;
    }

    public int getVoiceCommunicationCosts() {
        return voiceCommunicationCosts;
    }

    public void setVoiceCommunicationCosts(int voiceCommunicationCosts) {
        this.voiceCommunicationCosts = voiceCommunicationCosts;
    }

    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public void setPhotoAlbum(String photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public String getVideoAlbum() {
        return videoAlbum;
    }

    public void setVideoAlbum(String videoAlbum) {
        this.videoAlbum = videoAlbum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(long friendsCount) {
        this.friendsCount = friendsCount;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getLineState() {
        return lineState;
    }

    public void setLineState(int lineState) {
        this.lineState = lineState;
    }

    public int getPendantLevel() {
        return pendantLevel;
    }

    public void setPendantLevel(int pendantLevel) {
        this.pendantLevel = pendantLevel;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getVoiceVideoOpenState() {
        return voiceVideoOpenState;
    }

    public void setVoiceVideoOpenState(String voiceVideoOpenState) {
        this.voiceVideoOpenState = voiceVideoOpenState;
    }

    public int getInviteState() {
        return inviteState;
    }

    public void setInviteState(int inviteState) {
        this.inviteState = inviteState;
    }
}
