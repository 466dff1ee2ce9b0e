/*
 * Describes an IntentSender launch with an optional fill-in Intent and a flag mask and values.
 * writeToParcel flattens them in a fixed order: sender, intent, mask, values.
 */
package activity.result

import aide.AideHelpArticle
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // writeParcelable accepts null, so a missing intent needs no separate presence flag here.
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = AideHelpArticle(11)
    }
}
