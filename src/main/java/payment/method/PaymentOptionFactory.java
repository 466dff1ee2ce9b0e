/*
 * Parcelable factory that builds a C1_2 element from a source and a flag.
 */
package payment.method;

import android.os.Parcelable;

import b9.C1_2;

public interface PaymentOptionFactory extends Parcelable {
    C1_2 createElement(S9.e_2 source, boolean flag);
}
