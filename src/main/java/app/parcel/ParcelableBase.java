/*
 * Declares an abstract Parcelable base type that adds no members of its own.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
