/*
 * Callback receiving the alias of the row tapped in FuncAdapter.
 */
package adui

interface FuncClickListener {
    fun onFuncSelected(funcAlias: String)
}
