package otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/** Reads the SMS code that arrives for the number being verified. */
fun interface OtpReader {
    fun code(): String?
}

/** The reader an activity provides; none in this build (no SMS reading service), so null. */
val LocalOtpReader = staticCompositionLocalOf<OtpReader?> { null }

@Composable
fun currentOtpReader(): OtpReader? = LocalOtpReader.current
