/*
 * Gives JallaRo.ActionCallbacks a name in this package, unchanged.
 */
package user

typealias AuthCallback = JallaRo.ActionCallbacks
