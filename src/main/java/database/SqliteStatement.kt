/*
 * Wraps a statement compiled from the given SQL and exposes it through the AbstractStatement
 * interface. Binds and execution go straight to the compiled statement, while stepping reports no
 * row and the column readers all throw.
 */
package database

import q0.Database
import sqlite.Statement
import util.Logger

class SqliteStatement(db: Database, sql: String) :
    AbstractStatement(db, sql) {
    @JvmField
    val statement2: Statement

    /**
     * Runs the whole statement at once and always returns false, so a caller's step loop ends
     * after a single call with no row read.
     */
    override fun step(): Boolean {
        checkNotClosed()
        statement2.execute()
        return false
    }

    override fun bindLong(index: Int, value: Long) {
        checkNotClosed()
        statement2.bindLong(index, value)
    }

    override fun close() {
        statement2.close()
        closed = true
    }

    override fun reset() {}

    override fun bindNull(index: Int) {
        checkNotClosed()
        statement2.bindNull(index)
    }

    /**
     * Always zero, because this wrapper never exposes a result row.
     */
    override fun getColumnCount(): Int {
        checkNotClosed()
        return 0
    }

    override fun getColumnName(index: Int): String {
        checkNotClosed()
        // Logger.throwError is used where a String must be returned, so it never returns normally.
        // The same call with code 21 and "no row" ends getLong, isNull and getString.
        Logger.throwError(21, "no row")
    }

    override fun getLong(index: Int): Long {
        checkNotClosed()
        Logger.throwError(21, "no row")
    }

    override fun isNull(index: Int): Boolean {
        checkNotClosed()
        Logger.throwError(21, "no row")
    }

    override fun getString(index: Int): String {
        checkNotClosed()
        Logger.throwError(21, "no row")
    }

    override fun bindString(index: Int, value: String) {
        checkNotClosed()
        statement2.bindString(index, value)
    }

    init {
        statement2 = db.compileStatement(sql)
    }
}
