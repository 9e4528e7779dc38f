/*
 * A value holding a code, resource ids for title, icon and background, a fragment and a
 * ClusterConfig type.
 */
package app.dialog2

import app.config.BaseBindingFragment
import home.ClusterConfig

data class AdSlotConfig(
    val code: String,
    val title: Int,
    val icon: Int,
    val background: Int,
    val fragment: BaseBindingFragment<*>,
    val type: ClusterConfig,
)
