// Stand-in for AndroidX SavedStateViewModelFactory (not on Maven Central).
package androidx.lifecycle;

import viewmodel.CreationExtras;

public class P implements V_2 {
    public Object r;
    public Object s;

    @Override
    public ViewModel k(Class<?> modelClass, CreationExtras extras) {
        return null;
    }

    @Override
    public ViewModel d(Class<?> modelClass) {
        return null;
    }
}
