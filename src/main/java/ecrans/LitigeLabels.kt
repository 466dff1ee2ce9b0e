package ecrans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import feature.wallet.screens.InfoBanner

/** A dispute's status (`StatutLitige`'s serial names) in words; an unknown one as it comes. */
object LitigeLabels {
    fun statutLabel(statut: String): String = when (statut) {
        "ouvert" -> "Ouvert"
        "mediation_ia" -> "Médiation IA"
        "arbitrage" -> "En arbitrage"
        "resolu" -> "Résolu"
        "ferme" -> "Fermé"
        else -> statut
    }
}

/** The message over a list ([InfoBanner]) in the compiled form the glue calls. */
object MessageBanner {
    fun show(message: String, composer: Composer, changed: Int) = composeIn(composer, changed) { InfoBanner(message) }
}

/** The confirm of the beneficiary's removal, as `CarnetBeneficiairesScreen` words it. */
object CarnetSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Retirer") }
}

/** The card's top-up button. */
object CarteSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Recharger") }
}
