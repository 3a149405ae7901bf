/*
 * Looks up the hardware service and its setFlashlightEnabled(boolean) method by reflection once,
 * when the class loads. Any failure leaves both static fields null. invoke calls a reflected
 * method and turns any exception into a null return.
 */
package camera;

import android.os.IBinder;

import java.lang.reflect.Method;

// The old IHardwareService flashlight switch, looked up by reflection (absent on current Android)
public class CameraReflection {
    public static Object hardwareService;
    public static Method setFlashlightMethod;

    static {
        try {
            Object binder = Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "hardware");
            hardwareService = Class.forName("android.os.IHardwareService$Stub").getMethod("asInterface", IBinder.class).invoke(null, binder);
            setFlashlightMethod = hardwareService.getClass().getMethod("setFlashlightEnabled", boolean.class);
        } catch (Exception e) {
            hardwareService = null;
            setFlashlightMethod = null;
        }
    }

    /**
     * Callers get null both from a void method and from a failure, so the two cannot be told
     * apart.
     */
    public static Object invoke(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
