/*
 * Decodes a JSON string into a list of SharedDataSpec using a JsonWrapper set up leniently by
 * UiMappers(0). Any failure is logged as a warning under the "STRIPE" tag, and the success or
 * failure is returned unchanged as a Result.
 */
package app.form

import android.util.Log
import com.stripe.android.ui.core.elements.SharedDataSpec
import jsonformat.JsonWrapper
import jsonsetup.JsonFactory
import kotlinx.serialization.builtins.ListSerializer

object LpmParser {

    val json: JsonWrapper = JsonFactory.create(UiMappers(0))

    fun parseLpms(str: String): Result<List<SharedDataSpec>> {
        val result = runCatching {
            json.decode(
                str,
                ListSerializer(SharedDataSpec.Companion.serializer())
            )
        }

        result.exceptionOrNull()?.let {
            Log.w("STRIPE", "Error parsing LPMs", it)
        }

        return result
    }
}
