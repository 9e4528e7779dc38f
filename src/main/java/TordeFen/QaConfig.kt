/*
 * Holds the pass count handed to QaViewModel.setConfig.
 */
package TordeFen

data class QaConfig(
    val passTimes: Int
)
