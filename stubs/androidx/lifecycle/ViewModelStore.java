// Stand-in for AndroidX ViewModelStore (not on Maven Central).
package androidx.lifecycle;

import java.util.Map;

public class ViewModelStore {
    public Map<String, ViewModel> a;
}
