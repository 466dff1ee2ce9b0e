/*
 * Shows a banner for a mandate code, or nothing when the lookup finds no notice. A single flag,
 * set only by the SECURITE tone, picks the background, text and icon colours, the icon, the font
 * weight, the vertical alignment and the spoken text. The row merges its children's semantics, so
 * screen readers get one composed description instead of reading the icon and the text separately.
 */
package app.immobilier.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.theme.AppShapes

import com.brivaro.app.domain.immobilier.TonMentionMandat
import com.brivaro.app.domain.immobilier.mentionMandat

/**
 * La mention de mandat : un bandeau avec icône et texte. Rien n'est affiché quand aucune
 * mention ne correspond ; le ton « sécurité » change les couleurs, l'icône et l'alignement.
 */
@Composable
fun MentionMandatImmobilier(
    codeMandat: String,
    modifier: Modifier = Modifier,
) {
    // Returning here emits no composable at all. No empty container is left in the caller's
    // layout.
    val mention = mentionMandat(codeMandat) ?: return
    // Any tone other than SECURITE, present or future, falls through to the neutral styling.
    val alerte = mention.ton == TonMentionMandat.SECURITE
    val fond = if (alerte) AppColors.current().warningContainer else AppColors.current().neutralContainer
    val trace = if (alerte) AppColors.current().onWarningContainer else AppColors.current().onNeutralContainer
    // In the neutral case the icon tint matches the text colour. Only the alert case gives the
    // icon its own warning colour.
    val icone = if (alerte) AppColors.current().warning else AppColors.current().onNeutralContainer
    // With text "X", the alert case gives "Mention de sécurité : X" and the neutral case gives
    // just "X". Only the spoken version carries the prefix.
    val contenuADire = (if (alerte) "Mention de sécurité : " else "") + mention.texte
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(fond, AppShapes.small)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            // Le bandeau est lu d'un bloc par les lecteurs d'écran, avec le préfixe de sécurité.
            .semantics(mergeDescendants = true) {
                // Polite lets accessibility services announce a changed notice, such as after
                // codeMandat changes, without cutting off speech already in progress.
                liveRegion = LiveRegionMode.Polite
                contentDescription = contenuADire
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        // Mention de sécurité alignée en haut, sinon centrée.
        verticalAlignment = if (alerte) Alignment.Top else Alignment.CenterVertically,
    ) {
        // The null description keeps the icon out of the merged spoken content, so nothing is
        // announced twice.
        Icon(
            imageVector = if (alerte) Icons.Outlined.Info else Icons.Outlined.Verified,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = icone,
        )
        // The visible text never shows the prefix. The alert case uses a lighter weight (Medium)
        // than the neutral case (SemiBold).
        Text(
            text = mention.texte,
            style = MaterialTheme.typography.bodySmall,
            color = trace,
            fontWeight = if (alerte) FontWeight.Medium else FontWeight.SemiBold,
        )
    }
}
