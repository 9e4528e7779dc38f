package app.brivelin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only taskProgressCurrent and taskReceive are var, so callers change them in place and pass the
 * same object to updateTask, which matches the row by id.
 */
@Entity(tableName = "novice_award_day_task")
data class BriveLinDayTask(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int,
    @ColumnInfo(name = "day")
    @JvmField val day: Int,
    @ColumnInfo(name = "day_mode")
    @JvmField val dayMode: Int,
    @ColumnInfo(name = "lock_status")
    @JvmField val lockStatus: Boolean,
    @ColumnInfo(name = "task_type")
    @JvmField val taskType: Int,
    @ColumnInfo(name = "task_name")
    @JvmField val taskName: String,
    @ColumnInfo(name = "task_progress_total")
    @JvmField val taskProgressTotal: Int,
    @ColumnInfo(name = "task_progress_current")
    @JvmField var taskProgressCurrent: Int,
    @ColumnInfo(name = "task_receive")
    @JvmField var taskReceive: Boolean,
    @ColumnInfo(name = "task_reward")
    @JvmField val taskReward: Int
)
