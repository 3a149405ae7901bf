// Stand-in for androidx.sqlite's throwSQLiteException and Kotlin's checkNotNull (AndroidX / stdlib internals): the throw helpers.
package util

import android.database.sqlite.SQLiteException

object Logger {
    @JvmStatic
    fun throwError(code: Int, message: String?): Nothing {
        throw SQLiteException("Error code: $code, message: $message")
    }

    @JvmStatic
    fun checkNotNull(obj: Any?, message: Any?) {
        if (obj == null) throw NullPointerException(message.toString())
    }
}
