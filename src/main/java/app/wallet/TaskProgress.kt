/*
 * Carries view and login-day counts, their required targets and a can-withdraw flag.
 */
package app.wallet

data class TaskProgress(val flag:String? , val viewCount:Int, val needViewCount:Int, val loginDay:Int, val needLoginDays:Int, val canWithDraw:Boolean)
