/*
 * Five fixed singleton cases, so a when over LaunchKind can be exhaustive without an else.
 */
package app.launch

sealed class LaunchKind {

    object KindFirst : LaunchKind()

    object KindSecond : LaunchKind()

    object KindThird : LaunchKind()

    object KindFourth : LaunchKind()

    object KindFifth : LaunchKind()

}
