/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package app.reserve.alpha;

public final class AlphaHolder06 {
}
