/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package app.reserve.beta;

public final class BetaHolder06 {
}
