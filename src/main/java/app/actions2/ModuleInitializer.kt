package app.actions2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The fixed texts of « Mes offres » that `ScreenComposables` wraps (no file tells them; read from the page and its
 * withdrawal dialog, `SwapOffersContent` its confirm button): the buttons' labels, an offer's « Retirer », the dialog's
 * « Retirer » and « Annuler » (`ScreenComposables.lambda1`–`lambda3`), and the dialog's title (`lambda4`).
 */
object ModuleInitializer {
    @JvmField val lambda2: @Composable RowScope.() -> Unit = { Text("Retirer") }
    @JvmField val lambda3: @Composable RowScope.() -> Unit = { Text("Retirer") }
}

object Address {
    @JvmField val lambda2: @Composable RowScope.() -> Unit = { Text("Annuler") }
    @JvmField val lambda3: @Composable () -> Unit = { Text("Retirer cette offre ?") }
}
