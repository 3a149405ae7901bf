// Stand-in for androidx.sqlite.SQLiteStatement (AndroidX, not on Maven Central): the statement driver interface.
package p0;

public interface RowCursor {
    boolean step();

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void reset();

    void close();

    int getColumnCount();

    String getColumnName(int index);

    long getLong(int index);

    boolean isNull(int index);

    String getString(int index);

    boolean getBoolean();
}
