/*
 * Shows a stay configuration as a read-only column of labelled values under a section title. The
 * nightly price and the maximum guest count appear only when they are set, while the cancellation
 * line is always rendered from the policy label.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.mapping.formaterMontant
import com.brivaro.app.data.immobilier.ConfigurationSejour
import com.brivaro.app.domain.immobilier.libellePolitique

/**
 * Valeurs de la configuration de séjour enregistrées par le serveur, en
 * lecture seule.
 */
@Composable
internal fun BoxScope.ConfigurationSejourCardContent(
    configuration: ConfigurationSejour,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionTitle(titre = "Enregistré par le serveur")
        // A null price skips the row entirely; otherwise the value is widened to Double so it can
        // be formatted in GNF.
        configuration.prixNuit?.let {
            LabelledValue(label = "Prix par nuit", value = formaterMontant(it.toDouble(), "GNF"))
        }
        configuration.capaciteMax?.let {
            LabelledValue(label = "Voyageurs au plus", value = it.toString())
        }

        // Libellé lisible de la politique d'annulation.
        LabelledValue(
            label = "Annulation",
            value = libellePolitique(configuration.annulationPolitique),
        )
    }
}
