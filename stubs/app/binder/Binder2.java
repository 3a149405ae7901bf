// Stand-in for Play Core's app-update BaseStub (not on Maven Central).
package app.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class Binder2 extends Binder implements IInterface {
}
