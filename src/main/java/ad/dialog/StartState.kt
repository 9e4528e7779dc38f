/*
 * Holds one process-wide started flag in a singleton, false until set.
 */
package ad.dialog

/**
 * 记录是否已启动
 */
object StartState {
    var started = false
}
