package util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

object FlowTimer {
    /** Emits 0, 1, … count-1, one per period, the first at once. */
    fun interval(period: Duration, count: Int): Flow<Int> = flow {
        for (i in 0 until count) {
            emit(i)
            delay(period)
        }
    }
}
