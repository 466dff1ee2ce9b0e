/*
 * A marker interface that adds no members, so implementers must still supply the Android parceling
 * methods.
 */
package app.payment.manage;

import android.os.Parcelable;

public interface ParcelableNavArg extends Parcelable {
}
