/*
 * A Room database of schema version 1 with one table, built on WithdrawItemDatabase.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens that
 * table, and hands it to the configured SQLite helper factory. Open and create events are
 * forwarded to every registered RoomDatabase callback, and opening also stores the live database
 * and starts invalidation tracking. withdrawItemDao lazily builds one RoomCacheDao bound to this
 * database and returns it on every later call.
 */
package com.b.w.mobile.ui.core.wallet;

import app.wallet.CacheDao;
import app.wallet.RoomCacheDao;

import strings.StringDecoder;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class WithdrawItemDatabase_Impl extends WithdrawItemDatabase {
  /**
   * Volatile so the unsynchronized null check in withdrawItemDao sees a DAO fully built by another
   * thread.
   */
  public volatile CacheDao withdrawItemDao;
  
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // stored version to choose between create, migrate or destructive drop.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          // Runs three statements in order on a fresh database; validation later expects the table
          // they leave behind.
          public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL(StringDecoder.decode("", ""));
            _db.execSQL(StringDecoder.decode("", ""));
            _db.execSQL(StringDecoder.decode("", ""));
          }
          
          // After the single drop statement, each callback is told of the destructive migration,
          // in registration order.
          public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL(StringDecoder.decode("", ""));
            if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
              int _size = WithdrawItemDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++)
                ((RoomDatabase.Callback)WithdrawItemDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db); 
            } 
          }
          
          public void onCreate(SupportSQLiteDatabase _db) {
            if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
              int _size = WithdrawItemDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++)
                ((RoomDatabase.Callback)WithdrawItemDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db); 
            } 
          }
          
          // mDatabase is set before the tracker is initialized and before callbacks run, so both
          // work against the database that was just opened.
          public void onOpen(SupportSQLiteDatabase _db) {
            WithdrawItemDatabase_Impl.this.mDatabase = _db;
            WithdrawItemDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
              int _size = WithdrawItemDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++)
                ((RoomDatabase.Callback)WithdrawItemDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db); 
            } 
          }
          
          // Triggers are removed before any migration runs, so schema changes are not blocked by
          // them.
          public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
          }
          
          public void onPostMigrate(SupportSQLiteDatabase _db) {}
          
          // Builds the expected table description and compares it with what is actually stored;
          // any difference fails the open with both descriptions in the message.
          public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            HashMap<String, TableInfo.Column> _columnsWithdrawItem = new HashMap<>(10);
            // Ten columns in all: this first one has primary key position 1, the rest have 0, and
            // only one of them allows nulls.
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            _columnsWithdrawItem.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
            // The expected table has no foreign keys and no indices, so a stored index or key also
            // counts as a mismatch.
            HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawItem = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesWithdrawItem = new HashSet<>(0);
            TableInfo _infoWithdrawItem = new TableInfo(StringDecoder.decode("", ""), _columnsWithdrawItem, _foreignKeysWithdrawItem, _indicesWithdrawItem);
            TableInfo _existingWithdrawItem = TableInfo.read(_db, StringDecoder.decode("", ""));
            if (!_infoWithdrawItem.equals(_existingWithdrawItem))
              return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoWithdrawItem + StringDecoder.decode("", "") + _existingWithdrawItem); 
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
          .name(config.name)
          .callback(_openCallback)
          .build();
    // Any helper factory set on the configuration is used here, so the database file's name and
    // storage follow config.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
  
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // No shadow tables or views, so change notifications come from exactly one tracked table.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { StringDecoder.decode("", "") });
  }
  
  public void clearAllTables() {
    // Clearing must not block the UI thread, so it is refused there.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode("", ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends; the cursor is closed at once because only the statement's
      // side effect is needed.
      _db.query(StringDecoder.decode("", "")).close();
      // The last statement is run only once no transaction remains open, such as an outer one that
      // encloses this call.
      if (!_db.inTransaction())
        _db.execSQL(StringDecoder.decode("", "")); 
    } 
  }
  
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is empty whatever specs are passed in.
    return Arrays.asList(new Migration[0]);
  }
  
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }
  
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // The DAO is listed with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(CacheDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
  
  @Override
  public CacheDao withdrawItemDao() {
    // Fast path without locking once the DAO exists; the check is repeated inside the lock so two
    // threads cannot both create one.
    if (this.withdrawItemDao != null)
      return this.withdrawItemDao; 
    synchronized (this) {
      if (this.withdrawItemDao == null)
        this.withdrawItemDao = new RoomCacheDao(this); 
      return this.withdrawItemDao;
    } 
  }
}
