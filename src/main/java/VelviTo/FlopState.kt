/*
 * Four states declared in this order, so their ordinals run from 0 to 3.
 */
package VelviTo

enum class FlopState {
    STILLNESS, STANDBY, RUNNING, FLOP
}
