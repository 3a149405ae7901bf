// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (AndroidX, not on Maven Central): compiles statements.
package q0;

import sqlite.Statement;

public interface Database {
    Statement compileStatement(String sql);
}
