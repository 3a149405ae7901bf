// Stand-in for AndroidX WorkManager's controller-name lambda (not on Maven Central).
package constraints;

import kotlin.jvm.functions.Function1;

public final class ControllerNames {
    public static Function1<Object, CharSequence> instance;
}
