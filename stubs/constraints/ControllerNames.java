// Stand-in for AndroidX WorkManager's controller-name lambda (not on Maven Central): the simple class name.
package constraints;

import kotlin.jvm.functions.Function1;

public final class ControllerNames implements Function1<Object, CharSequence> {
    public static final Function1<Object, CharSequence> instance = new ControllerNames();

    @Override
    public CharSequence invoke(Object controller) {
        return controller.getClass().getSimpleName();
    }
}
