/*
 * Another name for app.config.ActivityTracker; both refer to one type.
 */
package app.context

typealias ActivityScopes = app.config.ActivityTracker
