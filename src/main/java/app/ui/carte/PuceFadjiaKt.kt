package app.ui.carte

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.ThemePalette

/** Pastille de statut & generique (4 tons + signature). */
@Composable
fun PuceFadjia(
    texte: String,
    modifier: Modifier = Modifier,
    ton: CandidaturesBodyLambda,
    icone: ImageVector? = null,
) {
    // Colours are read from the current theme palette, so the pill follows theme changes.
    val (fond, contenu) = toneColors(ton, AppColors.current)
    Row(
        modifier = modifier
            .background( fond, CircleShape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The optional icon and the text are drawn in the tone's contrast colour, on the tone's background.
        icone?.let { Icon(imageVector = it, contentDescription = null, tint = contenu) }
        Text(text = texte, color = contenu, fontWeight = FontWeight.SemiBold, style = MaterialTheme
            .typography .labelMedium)
    }
}

/**
 * Table de couleurs (fond, contenu) d'un ton semantique, resolue depuis la palette [p].
 */
fun toneColors(
    ton: CandidaturesBodyLambda,
    p: ThemePalette,
): Pair<Color, Color> = when (ton) {
    CandidaturesBodyLambda.NEUTRE -> p.neutral to p.neutralText
    CandidaturesBodyLambda.SUCCES -> p.success to p.successText
    CandidaturesBodyLambda.ATTENTION -> p.warning to p.warningText
    CandidaturesBodyLambda.DANGER -> p.danger to p.dangerText
    // Being a when expression, it must cover every tone, so a new entry will not compile until it
    // is mapped here.
    CandidaturesBodyLambda.SIGNATURE -> p.signature to p.signatureText
}

/** The pills' tones under the name [PuceStatut] gives them. */
typealias VariantePuce = CandidaturesBodyLambda

/** A status pill: [PuceFadjia] under the name and parameters the dashboard's order summary calls. */
@Composable
fun PuceStatut(libelle: String, variante: VariantePuce, modifier: Modifier = Modifier) = PuceFadjia(libelle, modifier, variante)
