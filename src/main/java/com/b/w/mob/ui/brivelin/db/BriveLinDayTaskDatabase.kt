/*
 * Declares a Room database at schema version 1, whose single entity is BriveLinDayTask and whose
 * access goes through its DAO.
 */
package com.b.w.mob.ui.brivelin.db

import app.brivelin.BriveLinDayTask
import app.brivelin.BriveLinDayTaskDao
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BriveLinDayTask::class], version = 1, exportSchema = false)
abstract class BriveLinDayTaskDatabase : RoomDatabase() {
    abstract fun dayTaskDao(): BriveLinDayTaskDao
}
