/*
 * Shows a card that compares the move-in and move-out inventory of a stay, item by item. The
 * summary inside ConfrontationEtatsLieux decides which path is taken. If it flags the comparison
 * as impossible, only its reason or a default message is shown. Otherwise a line of counts, one
 * block per compared element and a closing note follow. Each state label comes from libelleEchelon
 * with the echelons list, and each verdict sentence comes from phraseConfrontation.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.BrivaroCard
import com.brivaro.app.data.immobilier.ConfrontationEtatsLieux
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import com.brivaro.app.domain.immobilier.libelleEchelon
import com.brivaro.app.domain.immobilier.phraseConfrontation

/**
 * Comparatif entrée→sortie de l'état des lieux : constate les écarts ligne par
 * ligne, sans calculer aucune retenue.
 */
@Composable
internal fun ContenuConfrontation(
    etatsDesLieux: ConfrontationEtatsLieux,
    echelons: List<EchelonEtatLieux>,
) {
    BrivaroCard {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            SectionTitle("Entrée et sortie, comparées")
            val resume = etatsDesLieux.resume
            // When the comparison cannot be made, no lines are rendered, even if lignes holds
            // entries.
            if (resume.confrontationImpossible) {
                MutedText(resume.motifImpossible ?: "Rien n'est encore comparable.")
            } else {
                MutedText(
                    buildString {
                        // The first three counts always appear, even at zero. The two "not
                        // recorded" counts are appended only when positive, so 2 degradations, 1
                        // repair, 5 unchanged, 0 and 3 give "2 dégradation(s) · 1 amélioration(s)
                        // · 5 inchangé(s) · 3 non inspecté(s) à la sortie".
                        append("${resume.degradations} dégradation(s) · ")
                        append("${resume.reparations} amélioration(s) · ")
                        append("${resume.inchanges} inchangé(s)")
                        if (resume.nonConstatesALEntree > 0) {
                            append(" · ${resume.nonConstatesALEntree} non relevé(s) à l'entrée")
                        }
                        if (resume.nonInspectesALaSortie > 0) {
                            append(" · ${resume.nonInspectesALaSortie} non inspecté(s) à la sortie")
                        }
                    }
                )
                for (ligne in etatsDesLieux.lignes) {
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            "${ligne.piece} — ${ligne.element}",
                            color = AppColors.current().textPrimary,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            buildString {
                                // Both the entry state and the exit state are resolved against the
                                // same echelons list, so both sides of the arrow use labels from
                                // one scale.
                                append(libelleEchelon(ligne.etatEntree, echelons))
                                append(" → ")
                                append(libelleEchelon(ligne.etatSortie, echelons))
                                append(" : ")
                                append(phraseConfrontation(ligne))
                            },
                            color = AppColors.current().textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                MutedText(
                    "Ce comparatif constate des faits. Il ne calcule aucune retenue sur la caution."
                )
            }
        }
    }
}
