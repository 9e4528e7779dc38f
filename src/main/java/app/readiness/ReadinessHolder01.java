/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package app.readiness;

public final class ReadinessHolder01 {
}
