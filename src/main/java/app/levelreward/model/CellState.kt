/*
 * Three states for a cell: answered, current, or not yet answered.
 */
package app.levelreward.model

enum class CellState {
    ANSWERED, CURRENT, UNANSWERED
}
