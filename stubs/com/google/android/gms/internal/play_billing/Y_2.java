// Stand-in for Play Billing's bundled ImmutableMap (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

import java.util.HashMap;

public final class Y_2 extends HashMap<Object, Object> {
}
