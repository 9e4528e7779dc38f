/*
 * Single callback that receives an integer function code to act on.
 */
package JallaRo

interface FunctionCodeHandler {
    fun handleCode(functionCode: Int)
}
