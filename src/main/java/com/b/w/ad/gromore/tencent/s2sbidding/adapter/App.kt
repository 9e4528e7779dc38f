/*
 * Immutable value holding an app's id, its package name and an optional app name that defaults to
 * null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class App(
    val id: String,
    val bundle: String,//应用包名
    val name: String? = null,//应用名称
)
