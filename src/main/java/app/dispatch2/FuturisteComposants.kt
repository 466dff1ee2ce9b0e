package app.dispatch2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.TraceStep
import app.composants.Carte
import app.futuriste.FormatChoix
import app.futuriste.OptionEtape
import app.futuriste.Phase
import app.theme.couleursFuturistes

/** Les mots de chaque phase du tour de parole. */
@Composable
fun IndicateurPhase(phase: Phase) {
    val texte = when (phase) {
        Phase.VOID -> "Prêt"
        Phase.LISTENING -> "J'écoute…"
        Phase.UNDERSTANDING -> "Je comprends…"
        Phase.COMPOSING -> "Je prépare…"
        Phase.INTERACTING -> "À vous"
        Phase.EXECUTING -> "J'agis…"
        Phase.VERIFYING -> "Je vérifie…"
        Phase.DONE -> "Terminé"
    }
    Text(texte, color = couleursFuturistes().texteDiscret, style = MaterialTheme.typography.labelLarge)
}

/** Les options d'une étape, une carte chacune ; le libellé en tête, le détail dessous. */
@Composable
fun ListeOptions(format: FormatChoix, options: List<OptionEtape>, onChoix: (OptionEtape) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            Carte(Modifier.fillMaxWidth(), onClick = { onChoix(option) }) {
                Text(option.value, color = couleursFuturistes().texte, style = MaterialTheme.typography.bodyLarge)
                option.detail?.let { Text(it, color = couleursFuturistes().texteDiscret, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}

/** Le raisonnement : chaque étape numérotée, avec l'élément qui l'a portée et son poids. */
@Composable
fun PanneauRaisonnement(raisonnement: List<TraceStep>, modifier: Modifier = Modifier) {
    Carte(modifier.fillMaxWidth()) {
        raisonnement.forEach { etape ->
            Text(
                "${etape.order}. ${etape.label} · ${etape.source.name.lowercase()} · ${etape.weight}",
                color = couleursFuturistes().texte,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
