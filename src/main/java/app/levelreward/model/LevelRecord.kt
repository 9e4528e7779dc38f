/*
 * Holds one level's number, its cell state and a reward flag.
 */
package app.levelreward.model

data class LevelRecord(val levelInt: Int, val levelStatus: CellState, val reward: Boolean)
