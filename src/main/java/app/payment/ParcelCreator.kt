/*
 * One Parcelable.Creator serves three types, chosen by kind: 0 builds CvcRecollectionArgs, 1
 * returns CvcSkipped, and any other value builds ConfirmedCvc. Each read sequence must match the
 * order in which that type's writeToParcel wrote its fields.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import sheet.Appearance

// Shared creator; [kind] selects the parcelable type that is read.
class ParcelCreator(val kind: Int): Parcelable.Creator<Any> {
  override fun newArray(size: Int): Array<out Any?> = when (kind) {
      0 -> arrayOfNulls<CvcRecollectionArgs>(size)
      1 -> arrayOfNulls<CvcSkipped>(size)
      else -> arrayOfNulls<ConfirmedCvc>(size)
  }

  override fun createFromParcel(parcel: Parcel): Any = when (kind) {
      // Reads in write order: a string, a brand name passed to valueOf (throws on an unknown
      // name), an Appearance, then an int where any nonzero value means true.
      0 -> CvcRecollectionArgs(
          parcel.readString(),
          b9.k.valueOf(parcel.readString()),
          Appearance.CREATOR.createFromParcel(parcel),
          parcel.readInt() != 0)
      1 -> {
          // Read only to move the parcel position past the int that CvcSkipped.writeToParcel
          // wrote.
          parcel.readInt()
          CvcSkipped }
      else -> ConfirmedCvc(parcel.readString()!!)
  }
}
