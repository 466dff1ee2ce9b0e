/*
 * Renders the centred price block of a harvest card from one RecolteAgricole: the formatted price,
 * the display unit, the available quantity in that unit, and one line of tags. The tags come from
 * the organic flag, the quality label and the status label, and any that are absent are dropped
 * before joining.
 */
package agriculture.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.brivaro.app.domain.agriculture.QUALITES_RECOLTE
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.agriculture.libelleStatutRecolte
import app.theme.appColors

// Contenu de la carte de prix : prix, unité, disponibilité et étiquettes
@Composable
fun RecolteDetailCard(recolte: RecolteAgricole) =
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = formatPrice(recolte.prixParKg).toString(),
            color = appColors().textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = "par ${recolte.uniteAffichee}",
            color = appColors().textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = "${formatDecimal(recolte.disponibleKg)} ${recolte.uniteAffichee} disponibles",
            color = appColors().textSecondary,
        )

        val labelBio: String? = if (recolte.bio) "BIO" else null
        // Looks up the display label for the quality code in QUALITES_RECOLTE. A code with no
        // entry is shown as is, so an unknown code still appears instead of leaving the tag empty.
        val labelQualite =
            QUALITES_RECOLTE.firstOrNull { it.first == recolte.qualite }?.second
                ?: recolte.qualite
        val labelStatut = libelleStatutRecolte(recolte.statut)

        // mapNotNull removes the bio tag for non-organic harvests, and any other null label, so
        // the middle-dot join never produces a leading or doubled separator. An organic harvest
        // gives "BIO · quality · status", and a conventional one gives only "quality · status".
        val filteredTags =
            arrayOf(
                labelBio,
                labelQualite,
                labelStatut,
            ).mapNotNull { it }

        Text(
            text = filteredTags.joinToString(" \u00b7 "),
            color = appColors().textTertiary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
