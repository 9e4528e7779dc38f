/*
 * Room's implementation of the day-task database at schema version 1, holding the single table
 * novice_award_day_task. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates that table and stores an identity hash, which Room checks against the hash passed in
 * on each open. onOpen keeps the database handle and starts invalidation tracking before user
 * callbacks run. dayTaskDao hands every caller the same DayRecordDao, built on first use.
 */
package com.b.w.mob.ui.brivelin.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.brivelin.BriveLinDayTaskDao;
import app.brivelin.DayRecordDao;

public final class BriveLinDayTaskDatabase_Impl extends BriveLinDayTaskDatabase {
  /**
   * volatile so a DAO assigned inside the lock is visible to threads that read it on the unlocked
   * fast path.
   */
  private volatile BriveLinDayTaskDao _dayTaskDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. Opening a file of another version needs a
    // migration; when destructive migration is allowed, Room instead drops and recreates the table
    // through the two methods below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must match onValidateSchema exactly. AUTOINCREMENT keeps SQLite from
        // reusing ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novice_award_day_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `day_mode` INTEGER NOT NULL, `lock_status` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `task_name` TEXT NOT NULL, `task_progress_total` INTEGER NOT NULL, `task_progress_current` INTEGER NOT NULL, `task_receive` INTEGER NOT NULL, `task_reward` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the hash strings passed to RoomOpenHelper below, or later
        // opens fail Room's integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b1c2f5e0d9a4c3b8e6f1a2d3c4b5a69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `novice_award_day_task`");
        // After the table is gone, each registered callback is told of the destructive migration,
        // in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so the tracker setup and the callbacks that follow work
        // against this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape, column by column: type, not-null flag and primary-key position. For
        // example, id is INTEGER, not null, position 1, while every other column has position 0.
        // There are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("day_mode", new TableInfo.Column("day_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("lock_status", new TableInfo.Column("lock_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("task_type", new TableInfo.Column("task_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("task_name", new TableInfo.Column("task_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("task_progress_total", new TableInfo.Column("task_progress_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("task_progress_current", new TableInfo.Column("task_progress_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("task_receive", new TableInfo.Column("task_receive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("task_reward", new TableInfo.Column("task_reward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("novice_award_day_task", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "novice_award_day_task");
        // Any difference in type, nullability or key position fails the open, with a message
        // showing both the expected and the found table.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "novice_award_day_task(app.brivelin.BriveLinDayTask).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b1c2f5e0d9a4c3b8e6f1a2d3c4b5a69", "7b1c2f5e0d9a4c3b8e6f1a2d3c4b5a69");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from configuration opens the named file with the callback above, so every open
    // goes through the hash and schema checks.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only novice_award_day_task is observed, with no shadow tables or views, so invalidation
    // fires only on writes to that table.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "novice_award_day_task");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `novice_award_day_task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file
      // and VACUUM shrinks it. VACUUM is skipped while an outer transaction is open, because
      // SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BriveLinDayTaskDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public BriveLinDayTaskDao dayTaskDao() {
    // Double-checked creation: after the first call the unlocked read returns at once, and the
    // recheck under the lock means two racing first calls still build only one DayRecordDao.
    if (_dayTaskDao != null) {
      return _dayTaskDao;
    } else {
      synchronized (this) {
        if (_dayTaskDao == null) {
          _dayTaskDao = new DayRecordDao(this);
        }
        return _dayTaskDao;
      }
    }
  }
}
