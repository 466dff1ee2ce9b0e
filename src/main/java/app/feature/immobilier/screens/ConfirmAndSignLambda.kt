package app.feature.immobilier.screens

import androidx.compose.runtime.Composable
import app.ui.dialogs.SignatureDialog

/** Confirms a gesture on the lease ([titre], [montant] when money moves) with the PIN: [onConfirm] gets it. */
@Composable
fun ConfirmAndSignLambda(titre: String, montant: String?, isBusy: Boolean, erreur: String?, onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    SignatureDialog(titre, montant, isBusy, erreur, "Confirmer", "Annuler", onDismiss, onConfirm)
