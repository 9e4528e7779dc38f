/*
 * Collector for string flows that drops every value, so collecting only runs the flow.
 */
package app.wallet

import kotlinx.coroutines.flow.FlowCollector

object NoOpStringCollector : FlowCollector<String> {
    override suspend fun emit(value: String) = Unit
}
