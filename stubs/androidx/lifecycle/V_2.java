// Stand-in for AndroidX ViewModelProvider.Factory (not on Maven Central).
package androidx.lifecycle;

import viewmodel.CreationExtras;

public interface V_2 {
    ViewModel k(Class<?> modelClass, CreationExtras extras);

    ViewModel d(Class<?> modelClass);
}
