/*
 * Stores and reads WithdrawItem rows through a Room database as the CacheDao implementation. The
 * constructor builds three statement adapters that bind an item's fields to positional parameters,
 * one each for insert, delete and update. The insert, delete and update methods each run their
 * adapter inside a database transaction through CoroutinesRoom.execute, taking a Continuation.
 * observeAll returns a Flow that re-runs its query whenever the observed table changes, while
 * findByFlag runs a one-off blocking query with one string parameter. Both reads map cursor rows
 * to WithdrawItem the same way, and all SQL text and column names come from StringDecoder.decode.
 */
package app.wallet;

import strings.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

public final class RoomCacheDao implements CacheDao {
  /**
   * Shared by all three adapters and both queries, so every write and read goes through this one
   * database and its transactions.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<WithdrawItem> insertAdapter;

  /**
   * Binds only itemId, so the matching row is found by that single value and the other fields are
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> deleteAdapter;

  /**
   * Binds eleven parameters: the ten new field values, then itemId again to pick the row being
   * changed.
   */
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> updateAdapter;

  public RoomCacheDao(final RoomDatabase database) {
    this.database = database;
    // Parameter positions 1 to 10 must line up with the column order in the statement that
    // createQuery returns; changing either side alone writes values into the wrong columns.
    this.insertAdapter = new EntityInsertionAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WithdrawItem entity) {
        statement.bindLong(1, entity.itemId);
        statement.bindLong(2, entity.cash);
        statement.bindLong(3, entity.cashVisible);
        // flag is the only nullable field here, so a null is bound as SQL NULL instead of being
        // passed to bindString.
        if (entity.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.flag);
        }
        statement.bindLong(5, entity.weight);
        statement.bindLong(6, entity.needViewCount);
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the read paths turn any
        // nonzero value back into true.
        _tmp = entity.novice ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.huge ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.mirage ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.fakeNovice ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WithdrawItem entity) {
        statement.bindLong(1, entity.itemId);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WithdrawItem entity) {
        // Positions 1 to 10 follow the same order as the insert adapter.
        statement.bindLong(1, entity.itemId);
        statement.bindLong(2, entity.cash);
        statement.bindLong(3, entity.cashVisible);
        if (entity.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.flag);
        }
        statement.bindLong(5, entity.weight);
        statement.bindLong(6, entity.needViewCount);
        final int _tmp;
        _tmp = entity.novice ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.huge ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.mirage ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.fakeNovice ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // Position 11 repeats itemId for row matching; an item with itemId 7 binds 7 at both
        // position 1 and position 11.
        statement.bindLong(11, entity.itemId);
      }
    };
  }

  @Override
  public Object insert(final WithdrawItem item, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom this work runs in a transaction; setTransactionSuccessful
    // is reached only after insert returns. If insert throws, endTransaction in the finally block
    // ends the transaction without it being marked successful, so nothing is committed.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final WithdrawItem item, final Continuation<? super Unit> continuation) {
    // Same transaction pattern as insert; the affected-row count from handle is discarded, so an
    // item whose itemId matches no row is silently a no-op.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          deleteAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final WithdrawItem item, final Continuation<? super Unit> continuation) {
    // Same transaction pattern as insert and delete; an item whose itemId matches no existing row
    // updates nothing and raises no error.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<WithdrawItem>> observeAll() {
    StringDecoder.decode("", "");
    // The query takes zero arguments and is acquired once, outside the Callable, so every re-run
    // of the flow reuses it; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 0);
    // The false argument marks the read as not transactional; the String array names the table
    // whose invalidation triggers a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[] {StringDecoder.decode("", "")}, new Callable<List<WithdrawItem>>() {
      @Override
      public List<WithdrawItem> call() throws Exception {
        // Each emission opens a fresh cursor and closes it in finally, even if mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run rather than per row;
          // getColumnIndexOrThrow throws if a named column is missing from the result.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          // Sized from the row count; a query with no rows yields an empty list, never null.
          final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WithdrawItem _item;
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final int _tmpCash;
            _tmpCash = _cursor.getInt(_cursorIndexOfCash);
            final int _tmpCashVisible;
            _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
            final String _tmpFlag;
            // Checking isNull first keeps a SQL NULL flag as Java null rather than whatever
            // getString would give.
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpNeedViewCount;
            _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
            final boolean _tmpNovice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNovice);
            // Any nonzero stored value reads as true: 0 gives false, while 1 or 2 both give true.
            _tmpNovice = _tmp != 0;
            final boolean _tmpHuge;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
            _tmpHuge = _tmp_1 != 0;
            final boolean _tmpMirage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
            _tmpMirage = _tmp_2 != 0;
            final boolean _tmpFakeNovice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
            _tmpFakeNovice = _tmp_3 != 0;
            // Arguments are passed in the same order as the columns bound at positions 1 to 10 on
            // write.
            _item = new WithdrawItem(_tmpItemId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpNeedViewCount,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query only when this Callable is finalized, tying the statement's
      // lifetime to the flow's.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<WithdrawItem> findByFlag(final String flag) {
    StringDecoder.decode("", "");
    // Acquired with room for exactly one bound argument, filled from flag below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1);
    // A null flag is bound as SQL NULL rather than passed to bindString.
    if (flag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, flag);
    }
    // Guards against calling this blocking query from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, unlike observeAll, whose query runs inside the
    // flow.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Same by-name column lookup as observeAll, once per call.
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Returns an empty list when no row matches flag.
      final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WithdrawItem _item;
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final int _tmpCash;
        _tmpCash = _cursor.getInt(_cursorIndexOfCash);
        final int _tmpCashVisible;
        _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpNeedViewCount;
        _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
        final boolean _tmpNovice;
        final int _tmp;
        // Same 0 or nonzero mapping as observeAll for all four boolean columns.
        _tmp = _cursor.getInt(_cursorIndexOfNovice);
        _tmpNovice = _tmp != 0;
        final boolean _tmpHuge;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
        _tmpHuge = _tmp_1 != 0;
        final boolean _tmpMirage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
        _tmpMirage = _tmp_2 != 0;
        final boolean _tmpFakeNovice;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
        _tmpFakeNovice = _tmp_3 != 0;
        // Argument order mirrors the write-side binding order.
        _item = new WithdrawItem(_tmpItemId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpNeedViewCount,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both success and failure, since this query
      // is used only once per call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every field maps straight to an integer or string column, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
