/*
 * Empty abstract base that makes subclasses Parcelable and declares no members of its own.
 */
package payment.method;

import android.os.Parcelable;

public abstract class PaymentMethodBase implements Parcelable {
}
