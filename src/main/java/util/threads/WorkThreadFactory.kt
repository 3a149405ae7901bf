/*
 * Creates threads for an executor, either all sharing one fixed name or with numbered names whose
 * prefix depends on the daemon flag. Every thread's daemon status copies the factory's flag.
 */
package util.threads

import java.io.Serializable
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkThreadFactory : ThreadFactory {
    // 0: every thread gets the fixed name, otherwise names are numbered
    @JvmField
    val mode: Int
    /**
     * Holds a String in mode 0 and an AtomicInteger in mode 1; the casts in newThread depend on
     * this pairing.
     */
    @JvmField
    val nameOrCounter: Serializable?
    @JvmField
    val daemon: Boolean

    constructor(name: String?, daemon: Boolean) {
        mode = 0
        this.nameOrCounter = name
        this.daemon = daemon
    }

    constructor(daemon: Boolean) {
        mode = 1
        this.daemon = daemon
        // The count starts at 0, so the first thread gets suffix 1.
        this.nameOrCounter = AtomicInteger(0)
    }

    override fun newThread(r: Runnable?): Thread {
        when (mode) {
            0 -> {
                var thread = Thread(r, nameOrCounter as String)
                thread.isDaemon = this.daemon
                return thread
            }
            else -> {
                var prefix: String = ""
                if (daemon) {
                    prefix = "WM.task-"
                } else {
                    prefix = "androidx.work-"
                }

                // incrementAndGet makes concurrent calls get distinct numbers; a daemon factory
                // names threads "WM.task-1", "WM.task-2", and so on.
                var thread = Thread(r, prefix + (nameOrCounter as AtomicInteger).incrementAndGet())
                thread.isDaemon = this.daemon
                return thread
            }
        }
    }


}
