/*
 * Parcelable type that exposes an AddressFields value through getSource.
 */
package address.input;

import model.AddressFields;

import android.os.Parcelable;

public interface ParcelableSource extends Parcelable {
    AddressFields getSource();
}
