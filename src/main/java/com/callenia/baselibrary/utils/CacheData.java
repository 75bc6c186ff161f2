/*
 * Exposes eleven persisted settings as getter and setter pairs on the single INSTANCE, following
 * Kotlin's delegated-property convention. Each property has a static PrefValue built from a
 * storage key and a default value. Each accessor forwards to that delegate's getValue or setValue,
 * passing itself and the KProperty at a fixed slot of $$delegatedProperties. The getters cast the
 * returned Object back to the declared type, so the delegate must hand back a Boolean, a String or
 * a Number for the matching slot. Seven of the key strings also appear in CacheDataUtils.
 */
package com.callenia.baselibrary.utils;

import fish.live.utils.PrefValue;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 存储KEY
 */
public final class CacheData {

    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "timestamp", "getTimestamp()J")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "mUserId", "getMUserId()J")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "showCustomerPermission", "getShowCustomerPermission()Z")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "mSex", "getMSex()I")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "inviteInfo", "getInviteInfo()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "reRunKey", "getReRunKey()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "channelKey", "getChannelKey()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "isMixVideo", "isMixVideo()Z")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "numberData", "getNumberData()Ljava/lang/String;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "showSetRemindDialog", "getShowSetRemindDialog()Z")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheData.class), "weekBean", "getWeekBean()Ljava/lang/String;"))};

    /**
     * The only instance. All delegates are static, so the stored values belong to the class and
     * not to this object.
     */
    public static final CacheData INSTANCE = new CacheData();

    //记录时间戳
    private static final PrefValue timestamp$delegate = new PrefValue("timestamp", 0L);

    //记录当前的userId号
    private static final PrefValue mUserId$delegate = new PrefValue("user_id", 0L);

    /**
     * Here the property name and the storage key are the same, unlike mUserId, which is stored as
     * "user_id", and mSex, which is stored as "sex"; the default is false.
     */
    private static final PrefValue showCustomerPermission$delegate = new PrefValue("showCustomerPermission", false);

    //记录当前的sex号
    private static final PrefValue mSex$delegate = new PrefValue("sex", 0);

    /**
     * inviteInfo and reRunKey, like every String property here, get an empty string and not null
     * as the default passed to PrefValue.
     */
    private static final PrefValue inviteInfo$delegate = new PrefValue("inviteInfo", "");

    private static final PrefValue reRunKey$delegate = new PrefValue("reRunKey", "");

    //记录渠道号
    private static final PrefValue channelKey$delegate = new PrefValue("channelKey", "");


    //是否是混音视频
    private static final PrefValue isMixVideo$delegate = new PrefValue("isMixVideo", true);

    //保存拨号数据
    private static final PrefValue numberData$delegate = new PrefValue("numberData", "");

    //是否显示设置提醒权限
    private static final PrefValue showSetRemindDialog$delegate = new PrefValue("showSetRemindDialog", false);

    //获取点阵的数据
    private static final PrefValue weekBean$delegate = new PrefValue("weekBean", "");

    /**
     * Private, so callers go through INSTANCE; super() only runs Object's constructor.
     */
    private CacheData() {
        super();
    }

    public final String getChannelKey() {
        // Passes slot 6, the channelKey entry; a wrong slot would hand the delegate another
        // property's metadata.
        return (String) this.channelKey$delegate.getValue(this, $$delegatedProperties[6]);
    }

    public final String getInviteInfo() {
        return (String) this.inviteInfo$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final int getMSex() {
        // Casting to Number and calling intValue accepts any numeric box the delegate returns; the
        // default given to mSex$delegate is the int 0, boxed as Integer.
        return ((Number) this.mSex$delegate.getValue(this, $$delegatedProperties[3])).intValue();
    }

    public final long getMUserId() {
        // longValue unboxes the Number; this value is stored under the key "user_id", not
        // "mUserId", with a 0L default.
        return ((Number) this.mUserId$delegate.getValue(this, $$delegatedProperties[1])).longValue();
    }

    public final String getNumberData() {
        return (String) this.numberData$delegate.getValue(this, $$delegatedProperties[8]);
    }

    public final String getReRunKey() {
        return (String) this.reRunKey$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final boolean getShowCustomerPermission() {
        // The Boolean cast is followed by booleanValue, so a null from the delegate would throw
        // NullPointerException here rather than read as false.
        return ((Boolean) this.showCustomerPermission$delegate.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    public final boolean getShowSetRemindDialog() {
        return ((Boolean) this.showSetRemindDialog$delegate.getValue(this, $$delegatedProperties[9])).booleanValue();
    }

    public final long getTimestamp() {
        return ((Number) this.timestamp$delegate.getValue(this, $$delegatedProperties[0])).longValue();
    }

    public final String getWeekBean() {
        return (String) this.weekBean$delegate.getValue(this, $$delegatedProperties[10]);
    }

    public final boolean isMixVideo() {
        // isMixVideo is the only property in this class with a true default. Its setter is named
        // setMixVideo, matching Kotlin's naming for is-prefixed properties.
        return ((Boolean) this.isMixVideo$delegate.getValue(this, $$delegatedProperties[7])).booleanValue();
    }

    public final void setChannelKey(String value) {
        this.channelKey$delegate.setValue(this, $$delegatedProperties[6], value);
    }

    public final void setInviteInfo(String value) {
        this.inviteInfo$delegate.setValue(this, $$delegatedProperties[4], value);
    }

    public final void setMSex(int value) {
        // The int is boxed to Integer before it reaches setValue, along with slot 3.
        this.mSex$delegate.setValue(this, $$delegatedProperties[3], value);
    }

    public final void setMUserId(long value) {
        this.mUserId$delegate.setValue(this, $$delegatedProperties[1], value);
    }

    public final void setMixVideo(boolean value) {
        // Writes slot 7, the same slot that isMixVideo reads.
        this.isMixVideo$delegate.setValue(this, $$delegatedProperties[7], value);
    }

    public final void setNumberData(String value) {
        this.numberData$delegate.setValue(this, $$delegatedProperties[8], value);
    }

    public final void setReRunKey(String value) {
        this.reRunKey$delegate.setValue(this, $$delegatedProperties[5], value);
    }

    public final void setShowCustomerPermission(boolean value) {
        this.showCustomerPermission$delegate.setValue(this, $$delegatedProperties[2], value);
    }

    public final void setShowSetRemindDialog(boolean value) {
        this.showSetRemindDialog$delegate.setValue(this, $$delegatedProperties[9], value);
    }

    public final void setTimestamp(long value) {
        this.timestamp$delegate.setValue(this, $$delegatedProperties[0], value);
    }

    public final void setWeekBean(String value) {
        // weekBean uses the last slot, 10; a new property would take slot 11 both in the array and
        // in its accessors.
        this.weekBean$delegate.setValue(this, $$delegatedProperties[10], value);
    }
}
