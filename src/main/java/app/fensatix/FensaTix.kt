/*
 * Keeps a set of objects that failed while a global switch is on; reportCrash adds the object so
 * isShielded returns true for it, then passes the throwable on for reporting only if G_2.c()
 * allows.
 */
package app.fensatix

import androidx.datastore.preferences.protobuf.i0_2
import java.util.Collections
import java.util.WeakHashMap
import x1.G_2

object FensaTix {
    /**
     * Weak keys let an entry drop out once its object is otherwise unreachable.
     */
    @JvmField
    val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }

    @JvmStatic
    fun reportCrash(throwable: Throwable?, obj: Any) {
        if (!enabled) return
        shieldedObjects.add(obj)
        reportCrash(throwable)
    }

    private fun reportCrash(throwable: Throwable?) {
        if (G_2.c()) {
            j3.b_2.d(throwable)
            i0_2.b(throwable, U1.b_2.FensaTix).b()
        }
    }
}
