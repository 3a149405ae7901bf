// Stand-in for Play Core's extraction-notification options parser (not on Maven Central).
package app.extractor;

import android.os.Bundle;

public final class BundleParser {
    public void validate(Bundle bundle) {
    }

    public Object parse(Bundle bundle) {
        return null;
    }
}
