/*
 * Builds the body of a stay-dispute card from a LitigeSejour and its reservation, laid out as one
 * column: the opener's account, then the reply or a waiting note, then the reply form when
 * litige.jePeuxRepondre is set, then either the decision's split or the escrowed amount. The form
 * is stateless here: the text, the error and the sending flag come from reponseForm, and edits and
 * sending go back through onReponseChange and onEnvoyer. Every amount is formatted in
 * reservation.devise, and every timestamp in the system default time zone.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivaro.app.data.immobilier.LitigeSejour
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.dateHeureSejour
import com.brivaro.app.domain.immobilier.instantSejour
import com.brivaro.app.domain.immobilier.libelleIssueLitige
import com.brivaro.app.domain.immobilier.libellePartieLitige

import app.feature.immobilier.ListingState
import app.mapping.LitigeFormMapper
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.AppButtons

import kotlinx.datetime.TimeZone

/**
 * Contenu de la carte d'un litige de séjour : le motif, la version de chaque partie,
 * le formulaire de réponse quand l'utilisateur peut encore répondre, puis la décision
 * ou, à défaut, le montant bloqué au séquestre.
 */
@Composable
fun BoxScope.CarteDossierLitigeContent(
    litige: LitigeSejour,
    reponseForm: ListingState,
    onReponseChange: (String) -> Unit,
    onEnvoyer: () -> Unit,
    reservation: ReservationSejour,
    estHote: Boolean,
    utilisateurId: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        LabelText.titre("Litige : ${litige.motif}")
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // listOfNotNull drops the date when instantSejour returns null, so the caption becomes
            // just "Signalé par …" with no dangling " — " separator.
            Text(
                text = listOfNotNull(
                    "Signalé par " + libellePartieLitige(litige.ouvertPar, estHote).lowercase(),
                    instantSejour(litige.ouvertLe)?.let {
                        dateHeureSejour(it, TimeZone.currentSystemDefault())
                    },
                ).joinToString(" — "),
                color = AppColors.current().texteSecondaire,
                style = MaterialTheme.typography.labelSmall
            )
            // The label depends only on whether the opener's side is the viewer's (estHote), as the
            // party name above.
            SejourComponents.showLongText(
                if (litige.ouvertPar == (if (estHote) "hote" else "voyageur")) "Votre version" else "Sa version",
                litige.versionOuvrant
            )
        }
        // These branches are exclusive. A non-blank reply is shown; a missing or blank reply shows
        // nothing here if the viewer can still reply, or the waiting note if no decision exists
        // yet. With a decision but no reply, this slot stays empty.
        if (!litige.versionReponse.isNullOrBlank()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = listOfNotNull(
                        "Réponse donnée par " + libellePartieLitige(
                            litige.reponsePar,
                            estHote
                        ).lowercase(),
                        instantSejour(litige.reponduLe)?.let {
                            dateHeureSejour(it, TimeZone.currentSystemDefault())
                        },
                    ).joinToString(" — "),
                    color = AppColors.current().texteSecondaire,
                    style = MaterialTheme.typography.labelSmall
                )
                // Same side test as for the opener: with reponsePar "voyageur", a guest viewer
                // (estHote false) sees "Votre version" and a host viewer sees "Sa version".
                SejourComponents.showLongText(
                    if (litige.reponsePar == (if (estHote) "hote" else "voyageur")) "Votre version" else "Sa version",
                    litige.versionReponse
                )
            }
        } else if (litige.jePeuxRepondre) {
            // Le formulaire, juste en dessous, dit les choses.
        } else if (litige.decision == null) LabelText.note("L'autre partie n'a pas encore donné sa version.")
        // Formulaire de réponse : le bouton reste désactivé tant que la saisie est invalide
        // ou qu'un envoi est en cours.
        if (litige.jePeuxRepondre) {
            // The text is run through the mapper on every recomposition only to learn whether it
            // would fail. The built value is discarded, and the rule itself lives in
            // LitigeFormMapper.
            val reponseInvalide = LitigeFormMapper.buildReponseLitige(reponseForm.texte).isFailure
            LabelText.note("Donnez votre version de ce qui s'est passé. Vous ne répondez qu'une fois : " +
                "elle est lue par l'administrateur qui tranche.")
            // The field is locked while envoiEnCours is true, so the text cannot change under a
            // request that is already being sent.
            FormTextField.Input(
                value = reponseForm.texte,
                onValueChange = onReponseChange,
                modifier = Modifier.fillMaxWidth(),
                label = "Votre version",
                placeholder = "Ce que vous avez constaté (10 caractères au moins)",
                singleLine = false,
                maxLines = 8,
                minLines = 3,
                enabled = !reponseForm.envoiEnCours
            )
            // The error text comes from reponseForm and is shown as is. It is separate from the
            // reponseInvalide check, which only gates the button.
            reponseForm.erreur?.let {
                Text(it, color = AppColors.current().erreur, style = MaterialTheme.typography.bodySmall)
            }
            // The button uses both conditions: it is disabled for invalid input and while sending,
            // and isLoading shows the in-progress state.
            AppButtons.PrimaryButton("Envoyer ma version", onClick = onEnvoyer,
                isLoading = reponseForm.envoiEnCours,
                fullWidth = true,
                enabled = !reponseInvalide && !reponseForm.envoiEnCours)
        }
        // The decision is copied to a local val so that the smart cast to non-null holds for the
        // whole block below.
        val decision = litige.decision
        if (decision != null) {
            LabelText.titre("Décision de Brivane : " + libelleIssueLitige(decision.issue), Modifier)
            // The third argument is true for the row that belongs to the viewer's own side: the
            // traveller's row when estHote is false, the host's row when it is true.
            LabelText.ligneMontant("Rendu au voyageur",
                MoneyFormatter.format(decision.montantVoyageur, reservation.devise), !estHote)
            LabelText.ligneMontant("Versé à l'hôte",
                MoneyFormatter.format(decision.montantHote, reservation.devise), estHote)
            // The platform row appears only for a strictly positive amount. Zero gives no row, so
            // only two lines are shown.
            if (decision.montantPlateforme > 0) {
                LabelText.ligneMontant("Frais et commission Brivane",
                    MoneyFormatter.format(decision.montantPlateforme, reservation.devise))
            }
            // A null motif and a blank one are both skipped, so an empty "Motif de la décision"
            // section never appears.
            decision.motif?.takeIf { it.isNotBlank() }?.let {
                SejourComponents.showLongText("Motif de la décision", it)
            }
            // If trancheLe cannot be read as an instant, the decision date note is left out rather
            // than shown empty.
            instantSejour(decision.trancheLe)?.let { tranche ->
                LabelText.note("Tranché le ${dateHeureSejour(tranche, TimeZone.currentSystemDefault())}.")
            }
        } else {
            // With no decision yet, the note shows sequestreAuLitige, the amount held when the
            // dispute was recorded, not a figure worked out from the reservation.
            LabelText.note(MoneyFormatter.format(litige.sequestreAuLitige,
                    reservation.devise)
                    + " restent bloqués au séquestre jusqu'à la décision d'un administrateur " +
                    "de Brivane, qui lit les deux versions."
            )
        }
    }
}
