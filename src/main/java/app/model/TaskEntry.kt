/*
 * Holds one task as an immutable value with code, position and reward; no field may be null.
 */
package app.model

data class TaskEntry(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
)
