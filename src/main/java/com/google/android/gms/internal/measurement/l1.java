package com.google.android.gms.internal.measurement;

/**
 * Adds nothing of its own and passes the given base straight to the superclass.
 */
public final class l1 extends V1_2 {
    public l1(W1_2 base) {
        super(base);
    }
}
