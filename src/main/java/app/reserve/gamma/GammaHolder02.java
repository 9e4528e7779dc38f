/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package app.reserve.gamma;

public final class GammaHolder02 {
}
