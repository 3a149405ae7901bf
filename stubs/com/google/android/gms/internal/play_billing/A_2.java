// Stand-in for Play Billing's bundled UnmodifiableListIterator (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

public class A_2 {
}
