/*
 * Shows an identity-verification status block inside a box. It picks a heading from the verified
 * flag and the KYC UI state, and when the user is not verified it adds an explanation and an
 * outline button that navigates. The class is itself the box content function: invoke passes the
 * composer to composeIn, which runs Content with the box scope. The state is read through
 * identiteState.value, so the block recomposes when that State changes.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.reader.BookNavigationAction
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.compat.composeIn

import cafe.adriel.voyager.navigator.Navigator

import logistics.viewmodels.KycUiState

class IdentityStatusContent(
  private val verified: Boolean,
  private val navigator: Navigator,
  private val identiteState: State<KycUiState>,
) : Function3<BoxScope, Composer, Int, Unit> {
  /** In the compiled form a box's content is called in. */
  override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

  @androidx.compose.runtime.Composable
  @Suppress("ktlint:standard:function-naming")
  private fun Content(scope: BoxScope) {
    Column(
      verticalArrangement = Arrangement.spacedBy(
        space = 8.dp
      ),
      horizontalAlignment = Alignment.Start
    ) {
      // Order matters here. A null status wins even when verified is true, so verified=true with a
      // null status shows the unavailable label. kycStatut is consulted only when a status exists
      // and verified is false. Any kycStatut other than "en_cours" or "rejete", including null,
      // falls through to the default unverified text.
      val text = if (identiteState.value.status == null) {
        "Statut d'identité indisponible"
      } else if (verified) {
        "Identité vérifiée"
      } else {
        if (identiteState.value.status?.kycStatut == "en_cours") {
          "Vérification d'identité en cours d'examen"
        } else if (identiteState.value.status?.kycStatut == "rejete") {
          "Dernière vérification refusée"
        } else {
          "Identité non vérifiée"
        }
      }
      // The colour follows verified alone, so the unavailable label is drawn in accent whenever
      // verified is true.
      Text(
        text = text,
        color = if (verified) AppColors.palette.accent else AppColors.palette.muted,
        fontWeight = FontWeight.SemiBold
      )
      if (!verified) {
        Text(
          text = "Votre pièce d'identité et votre visage se vérifient avec le parcours Lumio Verify, dans cette application.",
          color = AppColors.palette.body,
          style = MaterialTheme.typography.bodySmall
        )
        // Keying remember on navigator keeps one action instance across recompositions and builds
        // a new one only when a different navigator is passed.
        val onClick = remember(navigator) {
          BookNavigationAction(navigator, 5)
        }
        AppButtons.OutlineButton(
          label = "Vérifier mon identité",
          onClick = onClick,
          fullWidth = true
        )
      }
    }
  }
}
