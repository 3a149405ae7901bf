// Stand-in for kotlinx.coroutines StateFlowImpl internals (kotlinx-coroutines, not in this build).
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicState {
    public static AtomicReferenceFieldUpdater<AtomicState, Object> valueUpdater;

    public AtomicState(Object initial) {
    }

    public boolean compareAndSet(Object expect, Object update) {
        return false;
    }
}
