/*
 * Runs one update and two parameterized queries against a Room database, turning query rows into
 * GroupMessage objects. The update reuses the single compiled statement held in compileBody and
 * runs inside its own transaction. Each query instead takes a pooled RoomSQLiteQuery, binds one
 * integer argument, reads every row through a Cursor and frees both in a finally block. The SQL
 * text and column names are produced by StringDecoder calls at run time, not by literals. Every
 * method first checks that it is not being called from inside a suspending transaction.
 */
package app.chat.db;

import ObdaDex.GroupMessage;

import strings.Strings.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageDaoImpl implements MessageDao {

    public final RoomDatabase database;

    /**
     * Shared compiled statement for the update. acquire hands back the cached compiled statement
     * when it is free, so every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement compileBody;

    public PageDaoImpl(final RoomDatabase database) {
        this.database = database;
        // createQuery supplies the SQL that the shared statement compiles; only the value returned
        // by the second decode call is used as that SQL.
        this.compileBody = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("", "");
                return StringDecoder.decode("", "");
            }
        };
    }

    /**
     * Returns an empty, immutable list, so no further classes are declared as dependencies of this
     * DAO.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void updateMessageType(final int id) {
        // The transaction check runs before a statement is taken, so a rejected call never holds
        // the shared statement.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = compileBody.acquire();
        int argIndex = 1;

        // SQLite argument indexes start at 1, so the single placeholder is filled with id here.
        stmt.bindLong(argIndex, id);
        // The update runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, so the statement returns for reuse only after
            // the transaction has closed, whether or not the update succeeded.
            database.endTransaction();
            compileBody.release(stmt);
        }
    }

    @Override
    public List<GroupMessage> getMessageById(final int id) {
        StringDecoder.decode("", "");
        final String query = StringDecoder.decode("", "");
        // Takes a pooled query object sized for one bound argument; release in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, id);
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are resolved once, before the row loop. getColumnIndexOrThrow
            // raises an exception if the result lacks a named column, so a schema mismatch fails
            // here rather than partway through the rows.
            final int idx = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            final int _cursorIndexOfIdDouble = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(cursor,
            StringDecoder.decode("",""));
            // The list is sized from the row count, so a query that matches nothing yields an
            // empty list, never null.
            final List<GroupMessage> _result =
                    new ArrayList<GroupMessage>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is checked with isNull first, because getInt would turn a SQL NULL
                // into 0. A NULL column becomes a null Integer or String instead.
                final Integer _item;
                if (cursor.isNull(idx)) {
                    _item = null;
                } else {
                    _item = cursor.getInt(idx);
                }
                final Integer _item_1;
                if (cursor.isNull(_cursorIndexOfIdDouble)) {
                    _item_1 = null;
                } else {
                    _item_1 = cursor.getInt(_cursorIndexOfIdDouble);
                }
                final Integer _item_2;
                if (cursor.isNull(_cursorIndexOfTime)) {
                    _item_2 = null;
                } else {
                    _item_2 = cursor.getInt(_cursorIndexOfTime);
                }
                final String _item_3;
                if (cursor.isNull(_cursorIndexOfNickname)) {
                    _item_3 = null;
                } else {
                    _item_3 = cursor.getString(_cursorIndexOfNickname);
                }
                final String _item_4;
                if (cursor.isNull(_cursorIndexOfContent)) {
                    _item_4 = null;
                } else {
                    _item_4 = cursor.getString(_cursorIndexOfContent);
                }
                final String _item_5;
                if (cursor.isNull(_cursorIndexOfImagePath)) {
                    _item_5 = null;
                } else {
                    _item_5 = cursor.getString(_cursorIndexOfImagePath);
                }
                final String _item_6;
                if (cursor.isNull(_cursorIndexOfVoicePath)) {
                    _item_6 = null;
                } else {
                    _item_6 = cursor.getString(_cursorIndexOfVoicePath);
                }
                // Argument order follows the column lookups above: three Integer columns, then
                // four String columns.
                _result.add(new GroupMessage(_item,_item_1,_item_2,_item_3,_item_4
                        ,_item_5,_item_6));
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a column lookup or a row read
            // throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same flow as getMessageById: one bound integer and every row mapped to a GroupMessage. It
     * uses its own decoded SQL and column names, so its seven values can come from different
     * columns.
     */
    @Override
    public List<GroupMessage> getMessagesUpTo(final int id) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfIdDouble = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            final int _cursorIndexOfIdReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
            // As in getMessageById, a query with no matching rows gives an empty list.
            final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                if (_cursor.isNull(_cursorIndexOfIdDouble)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(_cursorIndexOfIdDouble);
                }
                final Integer _item_1;
                if (_cursor.isNull(_cursorIndexOfIdReceiver)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getInt(_cursorIndexOfIdReceiver);
                }
                final Integer _item_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getInt(_cursorIndexOfType);
                }
                final String _item_3;
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _item_3 = null;
                } else {
                    _item_3 = _cursor.getString(_cursorIndexOfNickname);
                }
                final String _item_4;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item_4 = null;
                } else {
                    _item_4 = _cursor.getString(_cursorIndexOfContent);
                }
                final String _item_5;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _item_5 = null;
                } else {
                    _item_5 = _cursor.getString(_cursorIndexOfImagePath);
                }
                final String _item_6;
                if (_cursor.isNull(_cursorIndexOfVoicePath)) {
                    _item_6 = null;
                } else {
                    _item_6 = _cursor.getString(_cursorIndexOfVoicePath);
                }
                _result.add(new GroupMessage(_item,_item_1,_item_2,_item_3,_item_4,_item_5,_item_6));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
