package app.form

import android.content.Context
import android.net.Uri
import org.koin.core.context.GlobalContext

/**
 * Phone dialer that goes through the implicit `ACTION_DIAL` intent, so no CALL_PHONE
 * permission is requested. Returns true iff a dialer app accepted the intent.
 */
object PhoneDialer {

    /**
     * Opens the dialer prefilled with [numero], reduced to its digits and '+' signs.
     *
     * The [Context] comes from the Koin root scope. When Koin cannot provide it (e.g. in
     * unit tests) the method returns `false` without crashing.
     *
     * @return true if a dialer activity was started, false if no app can handle `ACTION_DIAL`,
     *         no Context is available or the number string contains no dialable characters.
     */
    fun dialNumber(numero: String): Boolean {
        // Keep only digits and '+' signs.
        val sb = StringBuilder()
        // "+1 (555) 010-2030" becomes "+15550102030": spaces, brackets and dashes are dropped.
        for (it in numero) {
            if (it.isDigit() || it == '+') sb.append(it)
        }
        val normalized = sb.toString()
        // Input with no digit or '+' (for example "abc") returns false here, before Koin is
        // touched.
        if (normalized.isEmpty()) return false
        // runCatching turns a Koin that was never started, or one with no Context binding, into
        // false instead of an exception.
        val ctx = runCatching { GlobalContext.get().get<Context>() }.getOrNull()
            ?: return false
        return try {
            // The Context may be the application rather than an Activity, and starting an activity
            // from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK throws.
            ctx.startActivity(
                android.content.Intent(
                    android.content.Intent.ACTION_DIAL,
                    Uri.parse("tel:$normalized"),
                ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            true
        } catch (_: android.content.ActivityNotFoundException) {
            false
        }
    }
}
