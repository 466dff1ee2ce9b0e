/*
 * Renders the body of the equipment card: a section title, then a multiple-choice list over
 * EQUIPEMENTS_SEJOUR. The current selection is read from formState.selection on each composition.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.feature.immobilier.DossierFormState
import app.transport.interurbain.InputMappingFunction

import com.brivaro.app.domain.immobilier.EQUIPEMENTS_SEJOUR

/**
 * Contenu de la carte « Équipements » de la configuration du séjour :
 * un titre puis les choix multiples parmi EQUIPEMENTS_SEJOUR.
 */
internal class SejourEquipementsLambda(
    private val formState: DossierFormState,
    private val onToggle: ((DossierFormState) -> DossierFormState) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AideSecuriteSignalerContent.sectionTitle(
                "Équipements"
            )
            // The toggle callback is cast and wrapped in InputMappingFunction with 17. remember
            // keyed on onToggle keeps the same wrapper across recompositions until a different
            // onToggle instance arrives.
            AideSecuriteSignalerContent.choixMultiples(
                options = EQUIPEMENTS_SEJOUR,
                selectionnees = formState.selection,
                onToggle = remember(onToggle) { InputMappingFunction(onToggle as (Any?) -> Any?, 17) }
            )
        }
    }
}
