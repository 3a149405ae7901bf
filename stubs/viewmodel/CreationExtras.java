// Stand-in for AndroidX lifecycle CreationExtras (not on Maven Central).
package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<Object, Object>();
}
