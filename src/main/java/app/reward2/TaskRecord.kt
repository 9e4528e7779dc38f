/*
 * One reported task: its position string and the reward it earned.
 */
package app.reward2

data class TaskRecord(val position: String, val reward: Int)
