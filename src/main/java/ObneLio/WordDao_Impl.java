/*
 * Runs a single-column query on word_bank and returns every matching word. It follows the same
 * acquire, query and release pattern as IdiomDao_Impl.
 */
package ObneLio;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WordDao_Impl implements WordDao {
  private final RoomDatabase __db;

  public WordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<String> findWordById(final int id) {
    final String _sql = "SELECT word FROM word_bank WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Reads column 0, the only selected column. A null word is kept as a null element, not
        // skipped, so callers must handle nulls.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      // Empty when no row has the id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
