package app.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.paiement.PaiementActions
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import com.brivaro.app.domain.evenement.Pass

/**
 * A paid pass (glue `ScreenBuilderLambda`'s last branch): its ticket, amount and status; a tap puts it in [selection],
 * its amount in [montant], opens its [confirmation] and hands it to [actions].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PaiementLigne(ligne: Pass, actions: PaiementActions, montant: MutableState<*>, selection: MutableState<*>, confirmation: MutableState<*>) =
    ClickableCard(Modifier.fillMaxWidth(), {
        (selection as MutableState<Any?>).value = ligne
        (montant as MutableState<Any?>).value = ligne.montantPaye
        (confirmation as MutableState<Any?>).value = true
        actions.choisir(ligne)
    }) {
        Text(ligne.typeBillet?.nom ?: ligne.referenceAchat ?: ligne.id, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text("${formatMontant(ligne.montantPaye)} ${ligne.devise} · ${ligne.statut.name.lowercase()}", color = AppColors.current().textSecondary)
    }
