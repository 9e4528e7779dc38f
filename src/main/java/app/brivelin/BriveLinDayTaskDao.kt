package app.brivelin

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface BriveLinDayTaskDao {

    @Update
    suspend fun updateTask(task: BriveLinDayTask): Unit

    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun observeTasksByDayMode(dayMode: Int): Flow<List<BriveLinDayTask>>

    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1")
    fun observeCompletedTaskReward(dayMode: Int): Flow<Int>

    // Sets progress to 1 for type-1 tasks of the given mode up to and including the given day
    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1")
    suspend fun markCompletedTasks(dayMode: Int, day: Int): Unit

}
