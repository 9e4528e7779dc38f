/*
 * Holds a parallel size, a parallel time and an optional AdInfo waterfall list.
 */
package ads

data class ParallelConfig(val parallelSize: Int, val parallelTime: Int, val waterfall: MutableList<AdInfo>?)
