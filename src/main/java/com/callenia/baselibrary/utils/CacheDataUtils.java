/*
 * Holds thirteen persisted values on the single INSTANCE, built the same way as CacheData. Each
 * property has a static PrefValue made from a storage key and a default, and each getter or setter
 * forwards to it with the KProperty at a fixed slot of $$delegatedProperties. Seven properties
 * repeat CacheData's key strings and defaults: timestamp, user_id, showCustomerPermission, sex,
 * inviteInfo, reRunKey and channelKey. The others hold the app's foreground flag, the front and
 * background page names, incoming-call info, a login flag and line-busy data. Where a key is
 * stored is left to PrefValue, so whether this class and CacheData see the same values depends on
 * it.
 */
package com.callenia.baselibrary.utils;

import fish.live.utils.PrefValue;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 存储KEY
 */
public final class CacheDataUtils {

    /**
     * Slot order: timestamp 0, mUserId 1, showCustomerPermission 2, mSex 3, inviteInfo 4, reRunKey
     * 5, channelKey 6, isAppFront 7, appOnFrontPage 8, appOnBackGroundPage 9, notifyCallingInfo
     * 10, loginState 11, lineBusyData 12. Slots 0 to 6 follow CacheData's order, but from slot 7
     * on they differ, so an accessor copied from CacheData must be renumbered.
     */
    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "timestamp", "getTimestamp()J")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "mUserId", "getMUserId()J")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "showCustomerPermission", "getShowCustomerPermission()Z")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "mSex", "getMSex()I")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "inviteInfo", "getInviteInfo()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "reRunKey", "getReRunKey()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "channelKey", "getChannelKey()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "isAppFront", "isAppFront()Z")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "appOnFrontPage", "getAppOnFrontPage()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "appOnBackGroundPage",
                    "getAppOnBackGroundPage()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "notifyCallingInfo", "getNotifyCallingInfo()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "loginState", "getLoginState()Z")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheDataUtils.class), "lineBusyData", "getLineBusyData()Ljava/lang/String;"))};

    /**
     * The only instance. All delegate fields are static, so the values belong to the class and not
     * to this object.
     */
    public static final CacheDataUtils INSTANCE = new CacheDataUtils();

    //记录时间戳
    private static final PrefValue timestamp$delegate = new PrefValue("timestamp", 0L);
    //记录当前的userId号
    private static final PrefValue mUserId$delegate = new PrefValue("user_id", 0L);
    /**
     * Same key string and false default as CacheData's showCustomerPermission.
     */
    private static final PrefValue showCustomerPermission$delegate = new PrefValue("showCustomerPermission", false);
    //记录当前的sex号
    private static final PrefValue mSex$delegate = new PrefValue("sex", 0);
    /**
     * inviteInfo and reRunKey reuse CacheData's key strings, with an empty-string default.
     */
    private static final PrefValue inviteInfo$delegate = new PrefValue("inviteInfo", "");
    private static final PrefValue reRunKey$delegate = new PrefValue("reRunKey", "");
    //记录渠道号
    private static final PrefValue channelKey$delegate = new PrefValue("channelKey", "");
    //记录app在前后台的状态
    private static final PrefValue isAppFront$delegate = new PrefValue("isAppFront", true);
    //记录app前台页面
    private static final PrefValue appOnFrontPage$delegate = new PrefValue("appOnFrontPage", "");
    //记录app后台页面
    private static final PrefValue appOnBackGroundPage$delegate = new PrefValue("appOnBackGroundPage", "");

    //来电信息
    private static final PrefValue notifyCallingInfo$delegate = new PrefValue("notifyCallingInfo", "");

    //记录登录状态: the same stored flag as UserConfig.isLogin ("login_status"), which logout clears
    private static final PrefValue loginState$delegate = new PrefValue("login_status", false);

    //记录线路的忙闲状态
    private static final PrefValue lineBusyData$delegate = new PrefValue("lineBusyData", "");


    /**
     * Private, so callers go through INSTANCE.
     */
    private CacheDataUtils() {
        super();
    }

    public final String getAppOnBackGroundPage() {
        // Slot 9 is appOnBackGroundPage and slot 8 is appOnFrontPage, so swapping the two indexes
        // would pass the other page's metadata.
        return (String) this.appOnBackGroundPage$delegate.getValue(this, $$delegatedProperties[9]);
    }

    public final String getAppOnFrontPage() {
        return (String) this.appOnFrontPage$delegate.getValue(this, $$delegatedProperties[8]);
    }

    public final String getChannelKey() {
        return (String) this.channelKey$delegate.getValue(this, $$delegatedProperties[6]);
    }

    public final String getInviteInfo() {
        return (String) this.inviteInfo$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final String getLineBusyData() {
        // lineBusyData uses the last slot, 12.
        return (String) this.lineBusyData$delegate.getValue(this, $$delegatedProperties[12]);
    }

    public final boolean getLoginState() {
        // Reads slot 11, whose storage key is "login_status" and not the property name, with a
        // false default.
        return ((Boolean) this.loginState$delegate.getValue(this, $$delegatedProperties[11])).booleanValue();
    }

    public final int getMSex() {
        return ((Number) this.mSex$delegate.getValue(this, $$delegatedProperties[3])).intValue();
    }

    public final long getMUserId() {
        // Reads the key "user_id" with a 0L default, the same key string that CacheData.getMUserId
        // uses.
        return ((Number) this.mUserId$delegate.getValue(this, $$delegatedProperties[1])).longValue();
    }

    public final String getNotifyCallingInfo() {
        return (String) this.notifyCallingInfo$delegate.getValue(this, $$delegatedProperties[10]);
    }

    public final String getReRunKey() {
        return (String) this.reRunKey$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final boolean getShowCustomerPermission() {
        return ((Boolean) this.showCustomerPermission$delegate.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    public final long getTimestamp() {
        return ((Number) this.timestamp$delegate.getValue(this, $$delegatedProperties[0])).longValue();
    }

    /**
     * isAppFront, appOnFrontPage, appOnBackGroundPage, notifyCallingInfo and lineBusyData are
     * built with PrefValue. Every other property, loginState included, uses PrefValue. Moving
     * a property from one to the other changes which delegate holds it.
     */
    public final boolean isAppFront() {
        // Every property in this class, this one included, is backed by PrefValue. The default
        // given to the delegate is true, and the Boolean cast plus booleanValue turns the result
        // into a primitive.
        return ((Boolean) this.isAppFront$delegate.getValue(this, $$delegatedProperties[7])).booleanValue();
    }

    public final void setAppFront(boolean value) {
        // Named setAppFront and not setIsAppFront, following Kotlin's naming for is-prefixed
        // properties; it writes slot 7, the same slot that isAppFront reads.
        this.isAppFront$delegate.setValue(this, $$delegatedProperties[7], value);
    }

    public final void setAppOnBackGroundPage(String value) {
        this.appOnBackGroundPage$delegate.setValue(this, $$delegatedProperties[9], value);
    }

    public final void setAppOnFrontPage(String value) {
        this.appOnFrontPage$delegate.setValue(this, $$delegatedProperties[8], value);
    }

    public final void setChannelKey(String value) {
        this.channelKey$delegate.setValue(this, $$delegatedProperties[6], value);
    }

    public final void setInviteInfo(String value) {
        this.inviteInfo$delegate.setValue(this, $$delegatedProperties[4], value);
    }

    public final void setLineBusyData(String value) {
        // Writes slot 12, the lineBusyData entry.
        this.lineBusyData$delegate.setValue(this, $$delegatedProperties[12], value);
    }

    public final void setLoginState(boolean value) {
        // Writes the "login_status" key through slot 11.
        this.loginState$delegate.setValue(this, $$delegatedProperties[11], value);
    }

    public final void setMSex(int value) {
        this.mSex$delegate.setValue(this, $$delegatedProperties[3], value);
    }

    public final void setMUserId(long value) {
        this.mUserId$delegate.setValue(this, $$delegatedProperties[1], value);
    }

    public final void setNotifyCallingInfo(String value) {
        // Writes slot 10, the notifyCallingInfo entry.
        this.notifyCallingInfo$delegate.setValue(this, $$delegatedProperties[10], value);
    }

    public final void setReRunKey(String value) {
        this.reRunKey$delegate.setValue(this, $$delegatedProperties[5], value);
    }

    public final void setShowCustomerPermission(boolean value) {
        this.showCustomerPermission$delegate.setValue(this, $$delegatedProperties[2], value);
    }

    public final void setTimestamp(long value) {
        // Writes slot 0, under the same key "timestamp" that CacheData.setTimestamp uses.
        this.timestamp$delegate.setValue(this, $$delegatedProperties[0], value);
    }
}
