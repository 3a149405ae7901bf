// Stand-in for AndroidX SavedStateViewModelFactory (not on Maven Central): creates ViewModels by their no-arg constructor.
package androidx.lifecycle;

import viewmodel.CreationExtras;

public class P implements V_2 {
    public Object r;
    public Object s;

    @Override
    public ViewModel k(Class<?> modelClass, CreationExtras extras) {
        return d(modelClass);
    }

    @Override
    public ViewModel d(Class<?> modelClass) {
        try {
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
