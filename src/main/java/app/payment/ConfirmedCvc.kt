/*
 * Parcelable result holding a confirmed CVC string. writeToParcel writes only that string, and
 * ParcelCreator with any kind other than 0 or 1 reads it back.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class ConfirmedCvc(
    val cvc: String
) : AdCardScreens {
    override fun describeContents() = 0

    override fun toString() = "Confirmed(cvc=$cvc)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cvc)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator(2) as Parcelable.Creator<ConfirmedCvc>
    }
}
