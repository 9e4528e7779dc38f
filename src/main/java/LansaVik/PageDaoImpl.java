/*
 * Reads QuestionAnswer rows for an integer id through Room. findById takes a pooled query from
 * RoomSQLiteQuery with one bound argument and runs it on the database. It finds four columns by
 * name and turns each row into a QuestionAnswer, with SQL NULL text becoming null. The cursor and
 * query are released in finally. The SQL text and the column names come from StringDecoder.
 */
package LansaVik;

import strings.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageDaoImpl implements QuestionAnswerDao {
    public final RoomDatabase database;

    public PageDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<QuestionAnswer> findById(final int id) {
        StringDecoder.decode("", "");
        // The second argument is the number of bind slots, and bindLong fills slot 1, since Room
        // bind indexes start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        // The false means the cursor is not copied, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Throws IllegalArgumentException if the result has no column with that name.
            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnName = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnKey = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            // Sized to the row count, so a query with no matches returns an empty list, not null.
            List<QuestionAnswer> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int idValue = cursor.getInt(columnId);
                String urlValue = cursor.isNull(columnUrl) ? null : cursor.getString(columnUrl);
                String nameValue = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                String keyValue = cursor.isNull(columnKey) ? null : cursor.getString(columnKey);
                QuestionAnswer item = new QuestionAnswer(idValue, urlValue, nameValue, keyValue);
                result.add(item);
            }
            return result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query goes back to
            // the pool.
            cursor.close();
            query.release();
        }
    }
}
