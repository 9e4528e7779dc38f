/*
 * Holds one sign-in tile's day number and its money label.
 */
package app.reward

data class SignInItem(
    var day: Int = 0,
    var money: String = ""
)
