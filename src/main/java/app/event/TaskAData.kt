package app.event

/** A task step reported on the bus: which step, and whether it is finished. */
data class TaskAData(val event: Int, val finish: Boolean)
