/*
 * Declares an empty final class that has no fields or methods.
 */
package web.shell;

public final class Placeholder {}
