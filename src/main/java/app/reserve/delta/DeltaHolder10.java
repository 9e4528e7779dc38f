/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package app.reserve.delta;

public final class DeltaHolder10 {
}
