/*
 * Room database at version 1 for IdiomEntity rows. No schema file is exported, and Room provides
 * the getIdiomDao implementation.
 */
package com.b.w.mobile.ui.crossword.db

import ObneLio.IdiomDao
import ObneLio.IdiomEntity
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [IdiomEntity::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun getIdiomDao(): IdiomDao
}
