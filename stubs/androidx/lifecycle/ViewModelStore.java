// Stand-in for AndroidX ViewModelStore (not on Maven Central): the ViewModels by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViewModelStore {
    public final Map<String, ViewModel> a = new LinkedHashMap<String, ViewModel>();
}
