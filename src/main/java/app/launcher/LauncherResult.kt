/*
 * Parcelable result holding the next confirmation option, so it can cross Android parcel
 * boundaries. writeToParcel stores the option as a nested parcelable. CREATOR reads it back
 * through the secondary constructor.
 */
package app.launcher

import android.os.Parcel
import android.os.Parcelable
import app.confirmation.AutoDebitFieldsScopeUpdate

data class LauncherResult(
    val nextConfirmationOption: AutoDebitFieldsScopeUpdate
) : Parcelable {
    /**
     * The read must mirror writeToParcel, and the !! throws if the parcel held null.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readParcelable<AutoDebitFieldsScopeUpdate>(AutoDebitFieldsScopeUpdate::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(nextConfirmationOption, flags)
    }

    override fun toString(): String = "Result(nextConfirmationOption=$nextConfirmationOption)"

    companion object CREATOR : Parcelable.Creator<LauncherResult> {
        override fun newArray(size: Int) = arrayOfNulls<LauncherResult>(size)

        override fun createFromParcel(source: Parcel): LauncherResult {
            return LauncherResult(source)
        }

    }
}
