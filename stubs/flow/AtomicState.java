// Stand-in for kotlinx.coroutines StateFlowImpl internals (kotlinx-coroutines, not in this build): one volatile state.
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import markers.Symbols;

public final class AtomicState {
    public static final AtomicReferenceFieldUpdater<AtomicState, Object> valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "value");
    public volatile Object value;

    public AtomicState(Object initial) {
        value = initial == null ? Symbols.NULL : initial;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return valueUpdater.compareAndSet(this, expect == null ? Symbols.NULL : expect, update == null ? Symbols.NULL : update);
    }
}
