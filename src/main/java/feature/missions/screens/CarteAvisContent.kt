/*
 * Renders one review as a padded column: a row with a star and a line giving the rating out of 5
 * and the author, then the comment text when there is one. It takes the caller's BoxScope as a
 * parameter and enters it with with(), so its body runs as if written directly inside that Box.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.repositories.AvisPrestataireMission
import app.theme.AppColors

@Composable
internal fun CarteAvisContent(avis: AvisPrestataireMission, scope: BoxScope) {
    with(scope) {
        // Contenu principal
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Vertical centring keeps the 16 dp star level with the text beside it.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    modifier = Modifier.height(16.dp),
                    tint = AppColors.current.star
                )
                // The leading space separates the text from the icon, and a null auteurNom falls
                // back to "Anonyme": note 4 with no author reads " 4/5 — Anonyme".
                Text(
                    " ${avis.note}/5 — ${avis.auteurNom ?: "Anonyme"}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.current.text,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The spacer and the comment are emitted only for a non-null commentaire; an empty
            // string still produces both, as a blank line.
            avis.commentaire?.let { com ->
                Spacer(Modifier.height(4.dp))
                Text(
                    text = com,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.current.secondary
                )
            }
        }
    }
}
