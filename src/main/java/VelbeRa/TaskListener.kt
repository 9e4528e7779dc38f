/*
 * Callbacks for a BriveLinDayTask being clicked or its overdue state changing.
 */
package VelbeRa

import app.brivelin.BriveLinDayTask

interface TaskListener {
    fun onTaskClicked(task: BriveLinDayTask)
    fun onOverdueChanged(task: BriveLinDayTask, overdue: Boolean)
}
