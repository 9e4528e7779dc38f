/*
 * Room database holding the QuestionAnswer table at schema version 1, reached through qaDao.
 */
package com.b.w.mobile.ui.qa.db

import LansaVik.QuestionAnswer
import LansaVik.QuestionAnswerDao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [QuestionAnswer::class], version = 1, exportSchema = false)
abstract class QADatabase : RoomDatabase() {

    abstract val qaDao: QuestionAnswerDao
}
