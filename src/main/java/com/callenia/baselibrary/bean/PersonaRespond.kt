package com.callenia.baselibrary.bean

import com.squareup.a.e_2

data class PersonaRespond(
        /**
         * 说明	昵称
         * 类型	string
         */
        @e_2(a = "a")
        val a: String,

        /**
         * 说明	年龄
         * 类型	int
         */
        @e_2(a = "b")
        val b: Int,

        /**
         * 说明	身高
         * 类型	int
         */
        @e_2(a = "c")
        val c: Int,

        /**
         * 说明	0 为女，1为男
         * 类型	int
         */
        @e_2(a = "d")
        val d: Int,

        /**
         * 说明	城市
         * 类型	string
         */
        @e_2(a = "e")
        val e: String,

        /**
         * 说明	职业
         * 类型	string
         */
        @e_2(a = "f")
        val f: String,

        /**
         * 说明	头像
         * 类型	string
         */
        @e_2(a = "i")
        val i: String,

        /**
         * 说明	生日
         * 类型	string
         */
        @e_2(a = "l")
        val l: String,

        /**
         * 说明	个人主页打开所需要的币
         * 类型	int
         */
        @e_2(a = "m")
        val m: Int,

        /**
         * 说明	用户粉丝数
         * 类型	int
         */
        @e_2(a = "n")
        val n: Int,

        /**
         * 说明	爱好
         * 类型	string
         */
        @e_2(a = "o")
        val o: String,

        /**
         * 说明	标签
         * 类型	Array
         */
        @e_2(a = "p")
        val p: List<String>,

        /**
         * 说明	用户动态
         * 类型	Array
         */
        @e_2(a = "q")
        val q: List<DynamicInfo>,

        /**
         * 说明	分数排名
         * 类型	int
         */
        @e_2(a = "r")
        val r: Int,

        /**
         * 说明	注册时间
         * 类型	long
         */
        @e_2(a = "s")
        val s: Long,

        /**
         * 说明	在线状态
         * 类型	int
         */
        @e_2(a = "u")
        val u: Int,

        /**
         * 说明	关注状态
         * 类型	int
         */
        @e_2(a = "v")
        val v: Int,

        /**
         * 说明	定位
         * 类型	string
         */
        @e_2(a = "w")
        val w: String,

        /**
         * 说明	缘分比
         * 类型	int
         */
        @e_2(a = "y")
        val y: Int,

        /**
         * 说明	喜欢数
         * 类型	int
         */
        @e_2(a = "z")
        val z: Int,

        /**
         * 说明	7天内注册用户新标签，0：否，1：是
         * 类型	int
         */
        @e_2(a = "newTag")
        val newTag: Int,

        /**
         * 说明	隐藏等级
         * 类型	int
         */
        @e_2(a = "hideLev")
        val hideLev: Int,

        /**
         * 说明	状态：1-10审核中， 1-20认证
         * 类型	int
         */
        @e_2(a = "sta")
        val sta: Int,

        /**
         * 说明	魅力等级，0~3 四个等级
         * 类型	int
         */
        @e_2(a = "charmLev")
        val charmLev: Int,

        /**
         * 说明	基本信息
         * 类型	Object
         */
        @e_2(a = "base")
        val base: EditUserBaseInfo,

        /**
         * 说明	封禁类型 1-私聊封禁 2-群聊封禁（封禁和解封共用）
         * 类型	int
         */
        @e_2(a = "ban")
        val ban: Int,

        /**
         * 说明	vip() 没有会员，vip1：普通会员，vip2：金牌会员
         * 类型	string
         */
        @e_2(a = "vip")
        val vip: String,

        /**
         * 说明	是否为会员
         * 类型	boolean
         */
        @e_2(a = "isVip")
        val isVip: Boolean,
        /**
         * 说明	显示位置开关，0-否， 1-开启
         * 类型	int
         */
        @e_2(a = "showLocation")
        val showLocation: Int,

        /**
         * 说明	是否允许首页看到自己的动态
         * 类型	boolean
         */
        @e_2(a = "dynamicInOff")
        val dynamicInOff: Boolean,

        /**
         * 说明	视频封面
         * 类型	String
         */
        @e_2(a = "videoCover")
        val videoCover: String,

        /**
         * 说明	语音签名
         * 类型	String
         */
        @e_2(a = "voiceSign")
        val voiceSign: String,

        /**
         * 说明	语音时长
         * 类型	Int
         */
        @e_2(a = "voiceTime")
        val voiceTime: Int,

        /**
         * 说明	0表示未播放，1表示已经播放
         * 类型	Int
         */
        @e_2(a = "voicePlay")
        val voicePlay: Int,

        /**
         * 说明	电话连接用户设置状态，0=未设置，1=已设置
         * 类型	Int
         */
        @e_2(a = "telStatus")
        val telStatus: Int,

        /**
         * 说明	表示该用户为官方运营号
         * 类型	boolean
         */
        @e_2(a = "isSuperUser")
        val isSuperUser: Boolean,

        /**
         * 说明	接受者 金币/分 这里就是多少分钟的意思
         * 类型	int
         */
        @e_2(a = "connectPrice")
        val connectPrice: Int,

        /**
         * 说明	接收电话
         * 类型	string
         */
        @e_2(a = "connectTel")
        val connectTel: String,

        /**
         * 说明	是否显示头像和聊天界面的标签
         * 类型	int
         */
        @e_2(a = "showTag")
        val showTag: Int,

        /**
         * 说明	用户是否有svip状态
         * 类型	boolean
         */
        @e_2(a = "isSvip")
        val isSvip: Boolean,

        /**
         * 说明	签名1为认证
         * 类型	string
         */
        @e_2(a = "x")
        val x: String,

        /**
         * 说明	是否完善了基础信息,true完成了，false没完成
         * 类型	boolean
         */
        @e_2(a = "hasBaseInfo")
        val hasBaseInfo: Boolean,

        /**
         * 说明	举报链接
         * 类型	string
         */
        @e_2(a = "reportH5")
        val reportH5: String,

        /**
         * 说明	判断用户是否为守护
         * 0不是守护， 非0是守护，网红解锁靓照会用到
         * 类型	Object
         */
        @e_2(a = "guardInfo")
        val guardInfo: GuardInfo,

        /**
         * 说明	守护天数
         * 类型	int
         */
        @e_2(a = "guardDays")
        val guardDays: Int,

        /**
         * 说明	守护剩余天数
         * 类型	int
         */
        @e_2(a = "guardSurplusDays")
        val guardSurplusDays: Int,

        /**
         * 说明	充值金币
         * 类型	int
         */
        @e_2(a = "rechargeGold")
        val rechargeGold: Int,

        /**
         * 说明	赠送奖励金币
         * 类型	int
         */
        @e_2(a = "giveGold")
        val giveGold: Int,

        /**
         * 说明	通话得到的金币
         * 类型	int
         */
        @e_2(a = "callGiveGold")
        val callGiveGold: Int,

        /**
         * 说明	用户是否是搭讪用户
         * 类型	boolean
         */
        @e_2(a = "accost")
        val accost: Boolean,

        /**
         * 说明	混合价格
         * 类型	boolean
         */
        @e_2(a = "mixedFlow")
        val mixedFlow: Boolean,

        /**
         * 说明	搭档ID
         * 类型	long
         */
        @e_2(a = "payUserId")
        var payUserId: Long,

        /**
         * 说明	是否注销
         * 类型	int
         */
        @e_2(a = "logout")
        var logout: Int
)
