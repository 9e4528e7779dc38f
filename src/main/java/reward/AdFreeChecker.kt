/*
 * Exposes app.reward.dialog.AdFreeChecker under this package, adding nothing.
 */
package reward

typealias AdFreeChecker = app.reward.dialog.AdFreeChecker
