/*
 * A Room database implementation that gives Room its open helper, invalidation tracker and DAO,
 * and validates its schema against one table. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate that creates, drops, validates and opens the schema. The delegate
 * forwards each lifecycle event to the callbacks in the inherited mCallbacks list, reached through
 * the static accessors. onOpen stores the live connection and starts invalidation tracking before
 * any callback runs, so observers only see changes once the database has been opened through this
 * helper. getMessageDao lazily builds one shared DAO bound to this instance.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.chat.db.MessageDao;
import app.chat.db.PageDaoImpl;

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

public final class MessageDatabase_Impl extends MessageDatabase {
    /**
     * Written under the lock in getMessageDao and read without it; volatile makes a DAO published
     * by one thread visible to others on the unlocked fast path.
     */
    public volatile MessageDao messageDao;

    // Accessors to the inherited database state, used by the open helper delegate.
    public static List dropCheckCallbacks(MessageDatabase_Impl impl) {
        // Every accessor of this family returns the same inherited mCallbacks list, which can be
        // null, so the delegate null-checks it before reading its size.
        return impl.mCallbacks;
    }

    public static List dropSizeCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openItemCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List dropItemCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCheckCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createSizeCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createItemCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Replaces the inherited connection field and returns the same connection so the call can be
     * chained.
     */
    public static SupportSQLiteDatabase setDatabase(MessageDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    /**
     * Starts invalidation tracking on the given connection; onOpen calls
     * internalInitInvalidationTracker directly instead of going through here.
     */
    public static void initInvalidationTracker(MessageDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List openCheckCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openSizeCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 is the schema version RoomOpenHelper compares with the stored one to choose
        // between create, migrate and open; the two strings after the delegate are the identity
        // and legacy hashes it checks against the database.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs only on a fresh database; the three decoded statements run in this order.
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs one decoded statement, then tells every registered callback that a
                // destructive migration happened, passing the same connection.
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                if (MessageDatabase_Impl.dropCheckCallbacks(MessageDatabase_Impl.this) != null) {
                    int size = MessageDatabase_Impl.dropSizeCallbacks(MessageDatabase_Impl.this).size();
                    // The size is read once, so callbacks added to the list while this loop runs
                    // are not visited.
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MessageDatabase_Impl.dropItemCallbacks(MessageDatabase_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (MessageDatabase_Impl.createCheckCallbacks(MessageDatabase_Impl.this) != null) {
                    int size = MessageDatabase_Impl.createSizeCallbacks(MessageDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MessageDatabase_Impl.createItemCallbacks(MessageDatabase_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored before tracking starts and before callbacks run, so
                // onOpen callbacks already see the database field set.
                MessageDatabase_Impl.setDatabase(MessageDatabase_Impl.this, supportSQLiteDatabase);
                MessageDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (MessageDatabase_Impl.openCheckCallbacks(MessageDatabase_Impl.this) != null) {
                    int size = MessageDatabase_Impl.openSizeCallbacks(MessageDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MessageDatabase_Impl.openItemCallbacks(MessageDatabase_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes the triggers Room uses to keep FTS tables in sync, so a migration can
                // alter tables without them firing.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected schema with seven columns, none declared NOT NULL and none
                // with a default value; the first has primary-key position 1 and the other six
                // have 0.
                HashMap hashMap = new HashMap(7);
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 1, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                // The expected table has no foreign keys and no indices, given as the two empty
                // sets.
                TableInfo tableInfo = new TableInfo(StringDecoder.decode("", ""), hashMap, new HashSet(0), new HashSet(0));
                // Reads the actual schema of the named table from the open database;
                // TableInfo.equals compares name, columns, foreign keys and indices.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, StringDecoder.decode("", ""));
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On mismatch the message joins decoded text with the expected and found TableInfo
                // strings, and RoomOpenHelper fails the open with it.
                return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + tableInfo + StringDecoder.decode("", "") + read);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Wraps the Room open helper in the lower-level helper made by the configured factory,
        // using the configured context and name.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are tracked, so only the one decoded table name can report
        // changes to observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decode("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The clearing statement runs inside a transaction, so it is committed only if execSQL
            // does not throw.
            super.beginTransaction();
            writableDatabase.execSQL(StringDecoder.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even on failure, rolling back when setTransactionSuccessful was
            // not reached.
            super.endTransaction();
            // The cursor is closed at once; only the query's effect on the database is needed, not
            // its rows.
            writableDatabase.query(StringDecoder.decode("", "")).close();
            // The last statement is skipped while an outer transaction is still open on this
            // connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecoder.decode("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MessageDao is registered with an empty list of required type converters.
        hashMap.put(MessageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are supplied, matching the empty set of auto-migration specs above.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
    public MessageDao getMessageDao() {
        MessageDao result;
        // Fast path without locking once the DAO exists.
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both passed the first check create
            // only one PageDaoImpl.
            if (this.messageDao == null) {
                this.messageDao = new PageDaoImpl(this);
            }
            result = this.messageDao;
        }
        return result;
    }
}
