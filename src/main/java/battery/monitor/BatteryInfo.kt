/*
 * Holds one battery snapshot and recomputes the derived figures from capacity and current on every
 * read.
 */
package battery.monitor

open class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {

    /**
     * With capacity 3000 and current 500, power is 30 × 500 = 15000 and chargeUnit is 1, so
     * nominal250 is 250.
     */
    val power: Float get() = (capacity.toFloat() / 100) * current
    val chargeUnit: Float get() = capacity.toFloat() / 3000
    val nominal250: Float get() = chargeUnit * 250
    val nominal320: Float get() = chargeUnit * 320
    val nominal350: Float get() = chargeUnit * 350
    val nominal400: Float get() = chargeUnit * 400
    /**
     * That example gives ratio250 = 60; zero capacity makes both power and the nominal 0, giving
     * NaN.
     */
    val ratio250: Float
        get() = power / nominal250
    val ratio320: Float
        get() = power / nominal320
    val ratio350: Float
        get() = power / nominal350
    val ratio400: Float
        get() = power / nominal400
}
