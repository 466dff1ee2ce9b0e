package app.feature.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The referral invite dialog's title and its phone field's label (`ScreenComposableLambdas`). */
object SectionLambdaHolder {
    @JvmField val section: @Composable () -> Unit = { Text("Inviter un ami") }
    @JvmField val footer: @Composable () -> Unit = { Text("Numéro de téléphone") }
}
