/*
 * Maps one argument to a result chosen by the kind fixed at construction, so one class serves as
 * many small function values. Kinds 0 to 4 add stroked paths to an icon builder, the receiver that
 * the path block of buildIcon gets. The other kinds wrap regex matches in HTML tags, format bytes
 * as two hex digits, describe cookies, tidy text or configure a Json builder. Each invoke first
 * casts its argument to the type its kind expects, so a mismatched argument throws instead of
 * returning. No state is kept between calls.
 */
package app.theme

import android.util.Log
import androidx.compose.ui.graphics.vector.ImageVector
import com.brivaro.app.core.crypto.formatByte
import com.brivaro.app.domain.dortalin.longueurCourte
import java.net.HttpCookie
import kotlinx.serialization.json.JsonBuilder

internal class MultiLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        // Kinds 5, 9, 24 and every other unlisted kind fall to the last branch, which passes the
        // argument to formatByte as a nullable Byte.
        when (kind) {
            // Each icon kind adds its paths in the listed order, all with the stroke settings of
            // addPath, and returns Unit.
            0 -> {
                val builder = it as ImageVector.Builder
                builder.addPath("M4.5 8.2 15.2 4l4.3 10.6L8.8 20Z")
                builder.addPath("M12 12h.01")
                return Unit
            }
            1 -> {
                val builder = it as ImageVector.Builder
                builder.addPath("M7 3.5h10")
                builder.addPath("M7 20.5h10")
                builder.addPath("M8.5 3.5V5c0 2.6 3.5 4.4 3.5 7s-3.5 4.4-3.5 7v1.5")
                builder.addPath("M15.5 3.5V5c0 2.6-3.5 4.4-3.5 7s3.5 4.4 3.5 7v1.5")
                builder.addPath("M10 17.6h4")
                return Unit
            }
            2 -> {
                val builder = it as ImageVector.Builder
                builder.addPath("M7 3.5h7l4 4v12a1 1 0 0 1-1 1H7a1 1 0 0 1-1-1v-15a1 1 0 0 1 1-1Z")
                builder.addPath("M14 3.5v4h4")
                builder.addPath("M9 11h6")
                builder.addPath("M9 14h4")
                builder.addPath("M8.8 17.6c.9-1.2 1.6-1.2 2 0s1.1 1.2 2 0 1.6-.6 2.4.3")
                return Unit
            }
            3 -> {
                val builder = it as ImageVector.Builder
                builder.addPath("M12 3.2 19 6v5.6c0 4.4-3 7.8-7 9.2-4-1.4-7-4.8-7-9.2V6Z")
                builder.addPath("M9.4 11.6h5.2v3.9H9.4Z")
                builder.addPath("M10.4 11.6V10a1.6 1.6 0 0 1 3.2 0v1.6")
                return Unit
            }
            4 -> {
                val builder = it as ImageVector.Builder
                builder.addPath("M12 3.8 16.8 6.4 12 9 7.2 6.4Z")
                builder.addPath("M7.2 6.4v5.4l4.8 2.6 4.8-2.6V6.4")
                builder.addPath("M12 9v5.4")
                builder.addPath("M5.2 11.9c-2 .9-2.6 2.1-1.6 3.3 1.8 2.1 7.4 3.2 12.9 2.5")
                builder.addPath("M14.6 15.8l1.9 1.9-1.9 1.9")
                builder.addPath("M18.8 11.9c1.4.6 2.1 1.4 2 2.2")
                return Unit
            }
            // Kinds 6 and 7 wrap capture group 1 in bold tags; a match with no group 1 throws on
            // the index.
            6 -> return "<b>${(it as MatchResult).groupValues[1]}</b>"
            7 -> return "<b>${(it as MatchResult).groupValues[1]}</b>"
            8 -> {
                val groupes = (it as MatchResult).groupValues
                // Group 2 becomes the link target and group 1 its text.
                return "<a href=\"${groupes[2]}\">${groupes[1]}</a>"
            }
            // An unset property gives the empty string, never null.
            10 -> return System.getProperty(it as String) ?: ""
            11 -> return longueurCourte(it as Double?)
            // Uppercase and zero-padded: byte 10 gives "0A" and byte -1 gives "FF", as in kinds 23
            // and 26; kinds 18 and 19 give lowercase.
            12 -> return "%02X".format(it as Byte)
            // Kinds 13 to 15 only check that the argument is a String and return Unit.
            13 -> {
                it as String
                return Unit
            }
            14 -> {
                it as String
                return Unit
            }
            15 -> {
                it as String
                return Unit
            }
            16 -> {
                val s = it as String
                Log.i("velorin-bords", s)
                return Unit
            }
            17 -> return (it as List<*>).joinToString("\n")
            18 -> return "%02x".format(it as Byte)
            19 -> return "%02x".format(it as Byte)
            20 -> {
                val cookie = it as HttpCookie
                return "${cookie.name}=${cookie.value}"
            }
            21 -> {
                val cookie = it as HttpCookie
                // A blank value appends "(VIDE)": name "id" with value " " gives "id(VIDE)".
                return "${cookie.name}${if (cookie.value.isBlank()) "(VIDE)" else ""}"
            }
            // Example: "  AB<<CD<<< " trims to "AB<<CD<<<", loses its trailing '<' to give
            // "AB<<CD", then becomes "AB  CD"; a string of only '<' gives null.
            22 -> {
                // Texte nettoyé, ou null s'il est absent ou blanc.
                val texte = it as String?
                return texte?.trim()
                    ?.let { nettoye -> nettoye.trimEnd('<') }
                    ?.replace('<', ' ')
                    ?.trim()
                    ?.takeIf { resultat -> !resultat.isBlank() }
            }
            23 -> return "%02X".format(it as Byte)
            25 -> {
                // Tag 7 with three bytes gives "DG7=3o"; a value that is not a ByteArray throws.
                val (tag, octets) = it as Map.Entry<*, *>
                return "DG$tag=${(octets as ByteArray).size}o"
            }

            26 -> return "%02X".format(it as Byte)
            // Kinds 27 and 28 set the same two options and return Unit.
            27 -> {
                val builder = it as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                return Unit
            }
            28 -> {
                val builder = it as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                return Unit
            }
            else -> return formatByte(it as Byte?)
        }
    }
}
