/*
 * Gives JallaRo.UserManager a name in this package, unchanged.
 */
package user

typealias UserSession = JallaRo.UserManager
