package app.immobilier.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.feature.immobilier.BailDetailImmoState
import app.feature.immobilier.BailDetailImmoViewModel
import app.mapping.MoneyFormatter
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.libelleStatutBail
import com.brivaro.app.domain.immobilier.moisLisible
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner

/** The lease's town, and its other party (the landlord; for the landlord, the tenant), under the names the lease page reads them by. */
val BailDetail.bienVille: String? get() = bienRegion
val BailDetail.bailleurNom: String? get() = if (mesRoles.estProprietaire) locataireNom ?: locataires.firstOrNull()?.nom else proprietaireNom
val BailDetail.bailleurTelephone: String? get() = if (mesRoles.estProprietaire) locataires.firstOrNull()?.telephone else proprietaireTelephone

/** The lease statuses under the name the lease page reads them by. */
object RulesPresentation {
    fun statutBailLibelle(statut: String): String = libelleStatutBail(statut)
}

/** Whether the contract is signed, and when. */
@Composable
fun PublicationConsentement(bail: BailDetail, vm: BailDetailImmoViewModel) =
    HintText(dateCourte(bail.contratSigneLe)?.let { "Contrat signé le $it." } ?: "Contrat pas encore signé.")

/** The last gesture's outcome, this month's rent (pay it), and my unpaid entry fees (pay them). */
@Composable
internal fun PaiementConsentement(bail: BailDetail, state: BailDetailImmoState, onAction: (BailDetailScreen.SecretState) -> Unit) {
    state.erreur?.let { ErrorBanner(it) }
    state.message?.let { InfoBanner(it) }
    val paiement = state.paiement ?: return
    if (paiement.dejaPaye) HintText("Loyer de ${moisLisible(paiement.mois)} payé.")
    else if (paiement.estLocataire && paiement.bailActif) TextButton(onClick = { onAction(BailDetailScreen.SecretState.AucunPaiement) }) {
        Text("Payer le loyer de ${moisLisible(paiement.mois)} : ${MoneyFormatter.format(paiement.montantTotal, paiement.devise)}")
    }
    if (paiement.estLocataire) for (frais in state.frais.filter { !it.paye && it.montant > 0 }) {
        TextButton(onClick = { onAction(BailDetailScreen.SecretState.FraisAAccepter(frais)) }) {
            Text("Payer les frais d'entrée : ${MoneyFormatter.format(frais.montant, frais.devise)}")
        }
    }
}

/** The direct-debit mandate: running (its day), or one to authorise when the tenant may sign it. */
@Composable
internal fun PrelevementConsentement(bail: BailDetail, state: BailDetailImmoState, vm: BailDetailImmoViewModel, onAction: (BailDetailScreen.SecretState) -> Unit) {
    val mandat = state.mandat ?: return
    val actif = mandat.mandatActif
    if (actif != null) HintText("Prélèvement automatique actif : ${MoneyFormatter.format(actif.montantMensuel)} le ${actif.jourPrelevement} du mois.")
    else if (mandat.signature.possible) TextButton(onClick = { onAction(BailDetailScreen.SecretState.MandatAAutoriser(bail.id)) }) { Text("Activer le prélèvement automatique") }
}

/** After an amendment changed the rent, the running mandate takes the new amount once accepted. */
@Composable
internal fun ReductionConsentement(bail: BailDetail, onAction: (BailDetailScreen.SecretState) -> Unit) {
    if (bail.prelevementAuto) TextButton(onClick = { onAction(BailDetailScreen.SecretState.ReductionAAccepter) }) { Text("Accepter le nouveau montant du loyer") }
}

@Composable
internal fun RevocationConsentement(bail: BailDetail, onAction: (BailDetailScreen.SecretState) -> Unit) {
    if (bail.prelevementAuto) TextButton(onClick = { onAction(BailDetailScreen.SecretState.RevocationMandat) }) { Text("Révoquer le prélèvement automatique") }
}
