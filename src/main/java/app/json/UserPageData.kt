/*
 * Mutable page holder: a nullable profile list, empty by default, and a nullable CountMoney total,
 * CountMoney(8, 128) by default.
 */
package app.json

data class UserPageData(
    var users: ArrayList<UserProfile>? = ArrayList(),
    var totalData: CountMoney? = CountMoney(8, 128)
)
