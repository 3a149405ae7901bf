// Stand-in for the GMS measurement parcelable wrapping a Bundle (not on Maven Central).
package app.measurement;

import android.os.Bundle;

public class ParamsWrapper {
    public final Bundle bundle;

    public ParamsWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
