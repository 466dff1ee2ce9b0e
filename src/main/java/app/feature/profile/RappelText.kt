package app.feature.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Fixed texts of the profile's pages, held by `ScreenComposableLambdas` and `ButtonComposableLambdas`. */
object RappelText {
    /** The heading of the referral page's list of referees. */
    @JvmField val card: @Composable LazyItemScope.() -> Unit = { Text("Mes filleuls", fontWeight = FontWeight.SemiBold) }

    /** The role request's send button. */
    @JvmField val primaryButton: @Composable RowScope.() -> Unit = { Text("Envoyer") }

    /** The role request's cancel button. */
    @JvmField val secondaryButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
}
