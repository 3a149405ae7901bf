/*
 * Base for a RowCursor over a Database and SQL text. checkNotClosed raises error 21 once closed is
 * set. getBoolean reads column 0 as a long, so any nonzero value is true.
 */
package database;

import util.Logger;
import p0.RowCursor;
import q0.Database;

public abstract class AbstractStatement implements RowCursor {
	public boolean closed;
	public final Database statement;
	public final String sql;

	public AbstractStatement(Database stat, String s) {
		statement = stat;
		sql = s;
	}

	public final void checkNotClosed() {
		if (closed) {
			Logger.throwError(21, "statement is closed");
			// If throwError returns instead of throwing, throw null still ends the method with a
			// NullPointerException.
			throw null;
		}
	}

	@Override
	public final boolean getBoolean() {
		return getLong(0) != 0;
	}
}
