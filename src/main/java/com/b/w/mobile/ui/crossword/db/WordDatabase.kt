/*
 * Room database at version 1 for WordEntity rows, without an exported schema; Room provides
 * getWordDao.
 */
package com.b.w.mobile.ui.crossword.db

import ObneLio.WordDao
import ObneLio.WordEntity
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WordEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
