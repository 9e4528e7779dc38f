/*
 * Declares a Room database whose only table holds GroupMessage rows, at schema version 1 with no
 * exported schema file.
 */
package com.b.w.mobile.ui.gchat.simple.db

import ObdaDex.GroupMessage
import app.chat.db.MessageDao
import androidx.annotation.NonNull

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * 消息数据库
 */
@Database(entities = [GroupMessage::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    /**
     * Room generates this getter's body, returning the MessageDao bound to this database instance.
     */
    @NonNull
    abstract fun getMessageDao(): MessageDao
}
