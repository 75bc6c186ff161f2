package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonaRespond(
        /**
         * 说明	昵称
         * 类型	string
         */
        @Json(name = "a")
        val a: String,

        /**
         * 说明	年龄
         * 类型	int
         */
        @Json(name = "b")
        val b: Int,

        /**
         * 说明	身高
         * 类型	int
         */
        @Json(name = "c")
        val c: Int,

        /**
         * 说明	0 为女，1为男
         * 类型	int
         */
        @Json(name = "d")
        val d: Int,

        /**
         * 说明	城市
         * 类型	string
         */
        @Json(name = "e")
        val e: String,

        /**
         * 说明	职业
         * 类型	string
         */
        @Json(name = "f")
        val f: String,

        /**
         * 说明	头像
         * 类型	string
         */
        @Json(name = "i")
        val i: String,

        /**
         * 说明	生日
         * 类型	string
         */
        @Json(name = "l")
        val l: String,

        /**
         * 说明	个人主页打开所需要的币
         * 类型	int
         */
        @Json(name = "m")
        val m: Int,

        /**
         * 说明	用户粉丝数
         * 类型	int
         */
        @Json(name = "n")
        val n: Int,

        /**
         * 说明	爱好
         * 类型	string
         */
        @Json(name = "o")
        val o: String,

        /**
         * 说明	标签
         * 类型	Array
         */
        @Json(name = "p")
        val p: List<String>,

        /**
         * 说明	用户动态
         * 类型	Array
         */
        @Json(name = "q")
        val q: List<DynamicInfo>,

        /**
         * 说明	分数排名
         * 类型	int
         */
        @Json(name = "r")
        val r: Int,

        /**
         * 说明	注册时间
         * 类型	long
         */
        @Json(name = "s")
        val s: Long,

        /**
         * 说明	在线状态
         * 类型	int
         */
        @Json(name = "u")
        val u: Int,

        /**
         * 说明	关注状态
         * 类型	int
         */
        @Json(name = "v")
        val v: Int,

        /**
         * 说明	定位
         * 类型	string
         */
        @Json(name = "w")
        val w: String,

        /**
         * 说明	缘分比
         * 类型	int
         */
        @Json(name = "y")
        val y: Int,

        /**
         * 说明	喜欢数
         * 类型	int
         */
        @Json(name = "z")
        val z: Int,

        /**
         * 说明	7天内注册用户新标签，0：否，1：是
         * 类型	int
         */
        @Json(name = "newTag")
        val newTag: Int,

        /**
         * 说明	隐藏等级
         * 类型	int
         */
        @Json(name = "hideLev")
        val hideLev: Int,

        /**
         * 说明	状态：1-10审核中， 1-20认证
         * 类型	int
         */
        @Json(name = "sta")
        val sta: Int,

        /**
         * 说明	魅力等级，0~3 四个等级
         * 类型	int
         */
        @Json(name = "charmLev")
        val charmLev: Int,

        /**
         * 说明	基本信息
         * 类型	Object
         */
        @Json(name = "base")
        val base: EditUserBaseInfo,

        /**
         * 说明	封禁类型 1-私聊封禁 2-群聊封禁（封禁和解封共用）
         * 类型	int
         */
        @Json(name = "ban")
        val ban: Int,

        /**
         * 说明	vip() 没有会员，vip1：普通会员，vip2：金牌会员
         * 类型	string
         */
        @Json(name = "vip")
        val vip: String,

        /**
         * 说明	是否为会员
         * 类型	boolean
         */
        @Json(name = "isVip")
        val isVip: Boolean,
        /**
         * 说明	显示位置开关，0-否， 1-开启
         * 类型	int
         */
        @Json(name = "showLocation")
        val showLocation: Int,

        /**
         * 说明	是否允许首页看到自己的动态
         * 类型	boolean
         */
        @Json(name = "dynamicInOff")
        val dynamicInOff: Boolean,

        /**
         * 说明	视频封面
         * 类型	String
         */
        @Json(name = "videoCover")
        val videoCover: String,

        /**
         * 说明	语音签名
         * 类型	String
         */
        @Json(name = "voiceSign")
        val voiceSign: String,

        /**
         * 说明	语音时长
         * 类型	Int
         */
        @Json(name = "voiceTime")
        val voiceTime: Int,

        /**
         * 说明	0表示未播放，1表示已经播放
         * 类型	Int
         */
        @Json(name = "voicePlay")
        val voicePlay: Int,

        /**
         * 说明	电话连接用户设置状态，0=未设置，1=已设置
         * 类型	Int
         */
        @Json(name = "telStatus")
        val telStatus: Int,

        /**
         * 说明	表示该用户为官方运营号
         * 类型	boolean
         */
        @Json(name = "isSuperUser")
        val isSuperUser: Boolean,

        /**
         * 说明	接受者 金币/分 这里就是多少分钟的意思
         * 类型	int
         */
        @Json(name = "connectPrice")
        val connectPrice: Int,

        /**
         * 说明	接收电话
         * 类型	string
         */
        @Json(name = "connectTel")
        val connectTel: String,

        /**
         * 说明	是否显示头像和聊天界面的标签
         * 类型	int
         */
        @Json(name = "showTag")
        val showTag: Int,

        /**
         * 说明	用户是否有svip状态
         * 类型	boolean
         */
        @Json(name = "isSvip")
        val isSvip: Boolean,

        /**
         * 说明	签名1为认证
         * 类型	string
         */
        @Json(name = "x")
        val x: String,

        /**
         * 说明	是否完善了基础信息,true完成了，false没完成
         * 类型	boolean
         */
        @Json(name = "hasBaseInfo")
        val hasBaseInfo: Boolean,

        /**
         * 说明	举报链接
         * 类型	string
         */
        @Json(name = "reportH5")
        val reportH5: String,

        /**
         * 说明	判断用户是否为守护
         * 0不是守护， 非0是守护，网红解锁靓照会用到
         * 类型	Object
         */
        @Json(name = "guardInfo")
        val guardInfo: GuardInfo,

        /**
         * 说明	守护天数
         * 类型	int
         */
        @Json(name = "guardDays")
        val guardDays: Int,

        /**
         * 说明	守护剩余天数
         * 类型	int
         */
        @Json(name = "guardSurplusDays")
        val guardSurplusDays: Int,

        /**
         * 说明	充值金币
         * 类型	int
         */
        @Json(name = "rechargeGold")
        val rechargeGold: Int,

        /**
         * 说明	赠送奖励金币
         * 类型	int
         */
        @Json(name = "giveGold")
        val giveGold: Int,

        /**
         * 说明	通话得到的金币
         * 类型	int
         */
        @Json(name = "callGiveGold")
        val callGiveGold: Int,

        /**
         * 说明	用户是否是搭讪用户
         * 类型	boolean
         */
        @Json(name = "accost")
        val accost: Boolean,

        /**
         * 说明	混合价格
         * 类型	boolean
         */
        @Json(name = "mixedFlow")
        val mixedFlow: Boolean,

        /**
         * 说明	搭档ID
         * 类型	long
         */
        @Json(name = "payUserId")
        var payUserId: Long,

        /**
         * 说明	是否注销
         * 类型	int
         */
        @Json(name = "logout")
        var logout: Int
) {
    /** Avatar still under review; absent until the server sends one. */
    @Json(name = "auditAvatar")
    var auditAvatar: String? = null

    // Names the callers read these fields under.
    val nickname: String get() = a
    val age: Int get() = b
    val avatar: String get() = l
    val birthday: String get() = l
    val location: String get() = w
    val trueLoveSign: String get() = x
}
