/*
 * Room database implementation backing WordDatabase, with version 1 of one table that has two
 * non-null columns. createOpenHelper wraps a delegate in a RoomOpenHelper and hands it to the
 * configured SQLite helper factory, so create, open, migrate and validation events all come back
 * through the delegate. getWordDao lazily builds a single WordDao_Impl bound to this database. The
 * static accessors at the end let the anonymous delegate read and write RoomDatabase state such as
 * the callback list and the open database.
 */
package com.b.w.mobile.ui.crossword.db;

import ObneLio.WordDao;
import ObneLio.WordDao_Impl;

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

public final class WordDatabase_Impl extends WordDatabase {
    /**
     * Volatile so that a DAO built under the lock in getWordDao is seen fully built by threads
     * that take the unlocked fast path.
     */
    public volatile WordDao wordDao;

    @Override
    public WordDao getWordDao() {
        // Double-checked locking: after the first build, callers return without taking the lock.
        // The second check inside the lock stops two racing threads from each creating a DAO.
        if (this.wordDao != null) {
            return this.wordDao;
        }
        synchronized (this) {
            if (this.wordDao == null) {
                this.wordDao = new WordDao_Impl(this);
            }
            return this.wordDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL(StringDecoder.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            // Runs even when the statement above throws, so the transaction is always closed.
            super.endTransaction();
            // The cursor is closed at once; only running the query matters, not its rows.
            writableDatabase.query(StringDecoder.decode("", "")).close();
            // The last statement runs only when no transaction is still open on this connection,
            // so it is skipped when the caller holds an outer transaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so both maps are empty; the tracker watches the single
        // table named here.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decode("", ""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version that RoomOpenHelper compares with the
        // file's stored version to choose between create, migrate and open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                // The callback list may be null when no callbacks were registered, so it is
                // checked first. Its size is read once before the loop, and each callback is told
                // about the destructive migration in list order.
                if (WordDatabase_Impl.callbacksForDropCheck(WordDatabase_Impl.this) != null) {
                    int size = WordDatabase_Impl.callbacksForDropSize(WordDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.callbacksForDropItem(WordDatabase_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Same null check and in-order loop as in dropAllTables, here forwarding the first
                // creation of the database.
                if (WordDatabase_Impl.callbacksForCreateCheck(WordDatabase_Impl.this) != null) {
                    int size = WordDatabase_Impl.callbacksForCreateSize(WordDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.callbacksForCreateItem(WordDatabase_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored and the invalidation tracker set up before any user
                // callback runs, so callbacks already see a working database.
                WordDatabase_Impl.setDatabase(WordDatabase_Impl.this, supportSQLiteDatabase);
                WordDatabase_Impl.initInvalidationTracker(WordDatabase_Impl.this, supportSQLiteDatabase);
                if (WordDatabase_Impl.callbacksForOpenCheck(WordDatabase_Impl.this) != null) {
                    int size = WordDatabase_Impl.callbacksForOpenSize(WordDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.callbacksForOpenItem(WordDatabase_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration alters the schema.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema: one column is primary-key position 1 and the other is 0,
                // meaning not in the key; both are marked not null. The two empty sets mean no
                // foreign keys and no indices.
                HashMap map = new HashMap(2);
                map.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
                map.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo(StringDecoder.decode("", ""), map, hashSet, hashSet2);
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, StringDecoder.decode("", ""));
                // Only an exact match with the table read from the open file counts as valid.
                // Otherwise the message joins the expected and found table descriptions so the
                // mismatch can be seen.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + tableInfo + StringDecoder.decode("", "") + tableInfoRead);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The configured factory makes the real helper, with roomOpenHelper as its callback, under
        // the configured name.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map is ignored and the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new empty set because no auto-migration spec class is required.
        return new HashSet();
    }

    /**
     * Lists the type converters each DAO needs; the entry maps WordDao to an empty list.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(WordDao.class, Collections.emptyList());
        return map;
    }

    // Accessors used by the open helper delegate to reach protected RoomDatabase state.
    public static List callbacksForDropCheck(WordDatabase_Impl wordDatabase_Impl) {
        // Every callbacksFor accessor returns the same mCallbacks list, so the check, size and
        // item calls in the delegate all read one shared list.
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForDropSize(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForDropItem(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForCreateCheck(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForCreateSize(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForCreateItem(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    /**
     * Stores the connection in mDatabase and returns that same connection.
     */
    public static SupportSQLiteDatabase setDatabase(WordDatabase_Impl wordDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        wordDatabase_Impl.mDatabase = supportSQLiteDatabase;
        return supportSQLiteDatabase;
    }

    public static void initInvalidationTracker(WordDatabase_Impl wordDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        // Passes the opened connection to RoomDatabase so that the invalidation tracker can set
        // itself up on it.
        wordDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    public static List callbacksForOpenCheck(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForOpenSize(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }

    public static List callbacksForOpenItem(WordDatabase_Impl wordDatabase_Impl) {
        return wordDatabase_Impl.mCallbacks;
    }
}
