// Stand-in for the GMS measurement parcelable wrapping a Bundle (not on Maven Central).
package app.measurement;

import android.os.Bundle;

public class ParamsWrapper {
    public ParamsWrapper(Bundle bundle) {
    }
}
