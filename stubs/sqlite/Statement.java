// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (AndroidX, not on Maven Central).
package sqlite;

public interface Statement {
    void execute();

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void close();
}
