/*
 * Single-method unit of work, run with no arguments and no result.
 */
package app.config

interface Task {
    fun run()
}
