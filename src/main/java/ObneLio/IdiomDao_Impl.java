/*
 * Room DAO implementation that runs one parameterised query on idiom_bank. It maps each row to an
 * IdiomEntity, finding each column's index by name.
 */
package ObneLio;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IdiomDao_Impl implements IdiomDao {
  private final RoomDatabase __db;

  public IdiomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<IdiomEntity> findIdiomById(final int id) {
    final String _sql = "SELECT * FROM idiom_bank WHERE id=?";
    // Takes a pooled statement with one bind slot. The finally block must release it so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Throws while a suspending transaction is active, because blocking queries are not allowed
    // inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws IllegalArgumentException instead of giving index -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstWord = CursorUtil.getColumnIndexOrThrow(_cursor, "first_word");
      final int _cursorIndexOfSecondWord = CursorUtil.getColumnIndexOrThrow(_cursor, "second_word");
      // Sized from the row count. An id with no row gives an empty list, never null.
      final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new IdiomEntity(_cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfFirstWord), _cursor.getString(_cursorIndexOfSecondWord)));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the return and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
