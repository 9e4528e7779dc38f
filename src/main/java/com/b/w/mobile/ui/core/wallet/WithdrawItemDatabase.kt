/*
 * Declares a version 1 Room database over WithdrawItem rows, with no schema export, reached
 * through CacheDao.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.CacheDao
import app.wallet.WithdrawItem

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WithdrawItem::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase: RoomDatabase() {
    abstract fun withdrawItemDao(): CacheDao
}
