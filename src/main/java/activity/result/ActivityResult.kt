/*
 * Carries an activity's result code and optional Intent across a Parcel. writeToParcel writes the
 * code, then a 0 or 1 presence flag, then the Intent only when present, so any reader must consume
 * them in that order.
 */
package activity.result

import aide.AideHelpArticle
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(
    val data: Intent?,
    val resultCode: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // Without this flag a reader could not tell whether Intent fields follow.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // Codes other than OK and CANCELED print as numbers, e.g. "resultCode=5".
        return "ActivityResult{resultCode=" +
                (if (resultCode == Activity.RESULT_OK) "RESULT_OK" else
                    (if (resultCode == Activity.RESULT_CANCELED) "RESULT_CANCELED"
                    else resultCode)) +
                ", data=" + data + '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = AideHelpArticle(10)
    }
}
