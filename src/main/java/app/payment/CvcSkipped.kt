/*
 * Singleton parcelable result. It writes a placeholder int that ParcelCreator kind 1 reads,
 * discards, and then returns this same instance.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

object CvcSkipped : AdCardScreens {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = ParcelCreator(1) as Parcelable.Creator<CvcSkipped>
}
