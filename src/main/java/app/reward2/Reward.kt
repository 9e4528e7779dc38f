/*
 * Amount credited by one finishTask call, posted on the event bus under this class name.
 */
package app.reward2

data class Reward(val amount: Int)
