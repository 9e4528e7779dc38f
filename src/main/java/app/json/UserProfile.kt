/*
 * Mutable per-user data record whose text fields default to empty strings and whose cash defaults
 * to zero.
 */
package app.json

data class UserProfile(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0,
    var time: String = ""
)
