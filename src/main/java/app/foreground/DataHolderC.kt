/*
 * Wraps one immutable nullable String, exposed as the value property.
 */
package app.foreground

class DataHolderC(val value: String?)
