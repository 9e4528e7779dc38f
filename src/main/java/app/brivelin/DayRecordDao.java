/*
 * Stores and reads BriveLinDayTask rows through Room. It offers a whole-row update by id, a bulk
 * prepared statement keyed by dayMode and day, and two queries filtered by dayMode that are
 * exposed as Flows. Writes go through CoroutinesRoom.execute inside explicit transactions, so
 * callers suspend until the commit. Reads re-run their query when the watched table changes. The
 * constructor builds the update adapter and the shared statement once, and every later call reuses
 * them on __db.
 */
package app.brivelin;

import strings.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DayRecordDao implements BriveLinDayTaskDao {

    /**
     * Database that every statement, transaction and Flow in this class runs against.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by updateTask; its bind method fixes the parameter
     * order of the update statement.
     */
    public final EntityDeletionOrUpdateAdapter<BriveLinDayTask> __updateAdapterOfBriveLinDayTask;
    /**
     * Compiled statement that markCompletedTasks borrows with acquire and hands back with release
     * on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkCompletedTasks;
    public DayRecordDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__updateAdapterOfBriveLinDayTask = new EntityDeletionOrUpdateAdapter<BriveLinDayTask>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final BriveLinDayTask entity) {
                stmt.bindLong(1, entity.id);
                stmt.bindLong(2, entity.day);
                stmt.bindLong(3, entity.dayMode);
                // Booleans are stored as integers, so lockStatus true is written as 1 and false as
                // 0; the read path turns any nonzero value back into true.
                final int _tmp = entity.lockStatus ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, entity.taskType);
                final String _tmpTaskName = entity.taskName;
                // A null taskName is bound as SQL NULL instead of a string, and
                // observeTasksByDayMode reads it back as null.
                if (_tmpTaskName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpTaskName);
                }
                stmt.bindLong(7, entity.taskProgressTotal);
                stmt.bindLong(8, entity.taskProgressCurrent);
                final int _tmp_1 = entity.taskReceive ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                stmt.bindLong(10, entity.taskReward);
                // key for the WHERE clause
                stmt.bindLong(11, entity.id);
            }
        };
        this.__preparedStmtOfMarkCompletedTasks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("", "");
                final String _query = StringDecoder.decode("", "");
                return _query;
            }
        };
    }

    @Override
    public Object updateTask(final BriveLinDayTask info,
            final Continuation<? super Unit> $completion) {
        // The true argument runs the callable in a transaction context off the caller's thread,
        // and the result is delivered through $completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the update; if no row has this id, nothing
                    // changes and no exception is thrown.
                    __updateAdapterOfBriveLinDayTask.handle(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object markCompletedTasks(final int dayMode, final int day,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The acquired statement is shared, so it must be returned through release in the
                // finally block, even when execution throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCompletedTasks.acquire();
                int _argIndex = 1;
                // dayMode goes to placeholder 1 and day to placeholder 2. For example,
                // markCompletedTasks(2, 15) binds 2 then 15, so the SQL must use its placeholders
                // in that order.
                _stmt.bindLong(_argIndex, dayMode);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, day);
                // The transaction opens only after binding. endTransaction without
                // setTransactionSuccessful rolls back any partial update if executeUpdateDelete
                // throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction so the statement is not handed to another
                    // caller while this transaction is still open.
                    __preparedStmtOfMarkCompletedTasks.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<BriveLinDayTask>> observeTasksByDayMode(final int dayMode) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // The pooled query is sized for one argument. It is bound here once and then reused on
        // every re-run of the Flow until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        // The false argument means the read is not wrapped in a transaction. The table name array
        // tells the invalidation tracker which table's changes make the Flow query again.
        return CoroutinesRoom.createFlow(__db, false, new String[]{StringDecoder.decode("", "")}, new Callable<List<BriveLinDayTask>>() {
            @Override
            public List<BriveLinDayTask> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run; getColumnIndexOrThrow
                    // fails at once if the result set lacks a column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    // The list is presized to the row count. A query with no matching rows emits
                    // an empty list, never null.
                    final List<BriveLinDayTask> _result = new ArrayList<BriveLinDayTask>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BriveLinDayTask _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final int _tmpDayMode;
                        _tmpDayMode = _cursor.getInt(_cursorIndexOfDayMode);
                        final boolean _tmpLockStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
                        // Reverses the 1/0 encoding used in bind: for example, a stored 1 becomes
                        // true and a stored 0 becomes false.
                        _tmpLockStatus = _tmp != 0;
                        final int _tmpTaskType;
                        _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                        final String _tmpTaskName;
                        // The name column is checked for NULL before reading, so a NULL stays null
                        // instead of being read through getString.
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        final int _tmpTaskProgressTotal;
                        _tmpTaskProgressTotal = _cursor.getInt(_cursorIndexOfTaskProgressTotal);
                        final int _tmpTaskProgressCurrent;
                        _tmpTaskProgressCurrent = _cursor.getInt(_cursorIndexOfTaskProgressCurrent);
                        final boolean _tmpTaskReceive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfTaskReceive);
                        _tmpTaskReceive = _tmp_1 != 0;
                        final int _tmpTaskReward;
                        _tmpTaskReward = _cursor.getInt(_cursorIndexOfTaskReward);
                        // Arguments follow the constructor's parameter order, which matches the
                        // order of columns bound in the update adapter.
                        _item = new BriveLinDayTask(_tmpId,_tmpDay,_tmpDayMode,_tmpLockStatus,_tmpTaskType,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpTaskReward);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is finalized, so the statement
            // stays valid for the whole life of the Flow.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the single value from the first column of the first row and emits again when the
     * watched table changes.
     */
    @Override
    public Flow<Integer> observeCompletedTaskReward(final int dayMode) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        return CoroutinesRoom.createFlow(__db, false, new String[]{StringDecoder.decode("", "")}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // A result with no rows yields null instead of 0, so collectors must handle
                    // null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // A NULL in the first column also yields null. A nonzero or zero integer
                        // is boxed as is, for example 40 becomes Integer 40.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps directly to an int, a boolean stored as int,
     * or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
