package com.torreria.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class contains a collection of utility methods for use with
 * {@link SQLiteDatabase} instances.
 */
public class DbUtils
{
    /**
     * Joins the given where clauses with AND.  Every non-empty clause is
     * wrapped in parentheses so that OR-expressions inside a clause keep
     * their meaning once the clauses are combined.  Empty or null clauses
     * are skipped.
     *
     * @param where an array of strings representing individual SQL where clauses
     *
     * @return a String holding the full SQL where statement, or null if no
     *         clauses were given
     */
    public static String concatWhere(String... where)
    {
        // Example: ("a=1 OR b=2", "", "c=3") gives "(a=1 OR b=2) AND (c=3)".
        int len = where.length;
        String whereStatement = null;
    
        if (len > 0) {
            StringBuilder sb = new StringBuilder();
    
            for (int ix = 0; ix < len; ix++) {
                if (!TextUtils.isEmpty(where[ix])) {
                    if (sb.length() > 0) {
                        sb.append(" AND ");
                    }

                    sb.append("(").append(where[ix]).append(")");
                }
            }
    
            // With a non-empty array of only empty or null clauses this returns "" rather than
            // null.
            whereStatement = sb.toString();
        }
    
        return whereStatement;
    }

    /**
     * Read the integer value in the first column of the first row of the
     * provided cursor.
     *
     * @param cursor the cursor from which to read one integer
     * @param defaultLong default value if cursor is empty
     *
     * @return the value in the first row/column
     */
    public static long cursorForLong(Cursor cursor, long defaultLong)
    {
        // The cursor is always closed here, so callers must not use it afterwards.
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }

            return defaultLong;
        } finally {
            cursor.close();
        }
    }

    /**
     * Build a where-clause string from the specified columns, filling the
     * provided array with the matching values.  The returned where-clause
     * will be of the form "key1 = ? AND key2 = ?"
     *
     * @param values holds the name=value pairs to match
     * @param columns names of the columns to use verbatim in resulting clause.
     *                Not checked for syntactical errors.
     * @param whereArgs holder for the arguments found in values.  Note: null is
     *                  not currently supported.
     *
     * @return where-clause string containing all keys
     */
    public static String contentValuesToWhere(ContentValues values, String[] columns, String[] whereArgs)
    {
        return contentValuesToWhere(values, Arrays.asList(columns), whereArgs);
    }

    /**
     * Uses every key in values as a column; whereArgs must already have values.size() slots.
     */
    public static String contentValuesToWhere(ContentValues values, String[] whereArgs)
    {
        Set<String> columns = new HashSet<String>();

        for (Map.Entry<String, Object> entry : values.valueSet()) {
             columns.add(entry.getKey());
        }

        return contentValuesToWhere(values, columns, whereArgs);
    }

    private static String contentValuesToWhere(ContentValues values, Collection<String> columns, String[] whereArgs)
    {
        // whereArgs is filled in place, so its length must equal the column count exactly.
        if (columns.size() != whereArgs.length) {
            throw new IllegalArgumentException("whereArgs should match key set in size");
        }

        StringBuilder sb = new StringBuilder();

        int ix = 0;
        for (String key : columns) {
            if (ix > 0) {
                sb.append(" AND ");
            }

            // Column names go into the SQL verbatim; only the values are bound as arguments.
            sb.append(key + " = ?");
            // Values are bound as strings, for example 5 becomes "5".
            whereArgs[ix] = values.getAsString(key);
            ix++;
        }

        return sb.toString();
    }

    /**
     * Emulates a replace operation, using the given columns to detect
     * equality between entries.  This method should be used when uniqueness
     * should not be simply based on the primary key field.  As an example,
     * sqlite_sequence must update the name field instead of the primary key
     * for upserting to work: <code>dbReplaceOrThrow(db, "sqlite_sequence",
     * "rowid", new String[] {"name"}, values);</code><br><br>
     *
     * This method will throw SQLiteExceptions on error just like the built-in
     * insert methods exposed via {@link SQLiteDatabase}.
     *
     * @param db the database instance on which replace should be emulated
     * @param table the name of the table that should be used in the operation
     * @param keyColumn the name of the primary key column, to be used to detect
     *                  successful inserts
     * @param uniqueColumns the columns that will be utilized to determine
     *                      uniqueness of the content entry.  This will detect
     *                      if duplicates are present and thus whether or not
     *                      to insert or update given the data provided
     * @param values the values to be used for the replace operation
     *
     * @return the row ID for the newly inserted row, or the primary key of
     *         the row being updated if the row was merely updated
     */
    public static long dbReplaceOrThrow(SQLiteDatabase db, String table, String keyColumn, String[] uniqueColumns, ContentValues values)
    {
        // An empty value set would give an empty where clause and an insert with no columns.
        if (values.size() == 0) {
            throw new IllegalArgumentException("This method cannot tolerate empty value sets");
        }

        if (null == uniqueColumns) {
            throw new IllegalArgumentException("uniqueColumns cannot be null");
        }
        
        // -1 is the "no row found" marker passed to cursorForLong below.
        long rowId = -1;

        String[] whereArgs = new String[uniqueColumns.length];

        String clause = contentValuesToWhere(values, uniqueColumns, whereArgs);

        /* Run the lookup and the insert or update in a single transaction */
        db.beginTransaction();

        try {
            // Looks up the key of an existing row matching all unique columns; -1 means none.
            rowId = cursorForLong(
                    db.query(table, new String[] { keyColumn }, clause, whereArgs, null, null, null), -1);

            if (rowId < 0) {
                rowId = db.insertOrThrow(table, null, values);
            } else {
                /* If the values name the key column explicitly, it must match the found row */
                if (values.containsKey(keyColumn)) {
                    Long keyValue = values.getAsLong(keyColumn);

                    // keyValue is unboxed here, so a key column explicitly set to null would throw
                    // NullPointerException.
                    if (keyValue != rowId) {
                        throw new SQLiteException("Invalid usage of dbReplace: values contains " + keyColumn + "=" + keyValue + " but uniqueColumns matched " + keyColumn + "=" + rowId);
                    }
                }

                String updateClause = keyColumn + " = ?";
                // The update targets the found key, not the unique columns, so exactly that row is
                // changed.
                whereArgs = new String[] { String.valueOf(rowId) };

                long rowsUpdated = db.update(table, values, updateClause, whereArgs);

                // Zero rows means the row vanished or the key did not match; this is treated as an
                // error.
                if (0 == rowsUpdated) {
                    throw new SQLiteException("No rows updated in " + table + " using " + keyColumn + " = " + rowId);
                }
            }

            // Any exception above skips this, so endTransaction rolls back the lookup and write
            // together.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return rowId;
    }

    /**
     * Wrapper that prefers results from the {@link DbUtilsCursorMapperHoneycombAndBeyond} code
     * if SDK version &gt;= 11, and prefers {@link DbUtilsCursorMapperPreHoneycomb} otherwise.
     *
     * @param cursor the cursor with columns to map
     * @param columns the columns from the cursor that should be mapped
     * @param values the values holder
     *
     * @return the updated values instance
     */
    public static ContentValues mapToValues(Cursor cursor, String[] columns, ContentValues values)
    {
        // Each named column must exist in the cursor, or getColumnIndexOrThrow throws.
        DbUtilsCursorMapper mapper = DbUtilsCursorMapper.getInstance();

        for (String col : columns) {
            // Reads from the cursor's current row; the caller must position it first.
            mapper.mapColumn(cursor, col, cursor.getColumnIndexOrThrow(col), values);
        }

        return values;
    }

    /**
     * Utility method that will map all columns along the cursor's result
     * set into the associated column names in values.
     *
     * @param cursor the raw data to pull from
     * @param values the holder of pulled cursor data
     *
     * @return the updated ContentValues instance
     */
    public static ContentValues mapToValues(Cursor cursor, ContentValues values)
    {
        DbUtilsCursorMapper mapper = DbUtilsCursorMapper.getInstance();

        // Column names from the cursor are used as keys, so duplicate names overwrite earlier
        // ones.
        int columns = cursor.getColumnCount();
        for (int ix = 0; ix < columns; ix++) {
            mapper.mapColumn(cursor, cursor.getColumnName(ix), ix, values);
        }

        return values;
    }

    /**
     * Helper method that runs {@link String#split(String)} with ";" and then calls
     * {@link SQLiteDatabase#execSQL(String)} for every part that is not blank.
     * @param database the database on which the statements are executed
     * @param sql {@link String}
     *
     */
    public static void executeStatements(SQLiteDatabase database, String sql)
    {
        // Splits on every semicolon, including ones inside string literals or trigger bodies.
        for (String sub : sql.split(";")) {
            if (sub.trim().length() > 0) {
                database.execSQL(sub);
            }
        }
    }
}
