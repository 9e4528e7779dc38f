package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 设备信息
 * @property ua 用户代理
 * @property ip IPv4地址
 * @property ipv6 IPv6地址
 * @property h 设备屏幕高度
 * @property w 设备屏幕宽度
 * @property connectiontype 网络连接类型
 * @property ifa 广告ID
 * @property didmd5 设备号MD5
 * @property geo 地理位置（可选）
 * @property make 设备制造商
 * @property model 设备型号
 * @property os 操作系统
 * @property osv 操作系统版本
 * @property devicetype 设备类型
 * @property language 设备语言
 * @property ext 扩展设备信息
 */
data class Device(
    val ua: String,
    val ip: String? = null,
    val ipv6: String? = null,
    val h: Int,
    val w: Int,
    val connectiontype: Int,
    val ifa: String,
    val didmd5: String,
    val geo: Geo? = null,
    val make: String? = null,
    val model: String? = null,
    val os: String,
    val osv: String? = null,
    val devicetype: Int? = null,
    val language: String? = null,
    val ext: DeviceExt
)
