/*
 * Renders a scrollable, keyboard-aware column inside the sheet, whose body is picked by the
 * current SearchState: a loading indicator, an error with retry, the editable form, or an
 * intercity transport note. In the form state, each displayed field reads its text from
 * etat.valeurs, and every edit or checkbox toggle is sent to the presenter, which must emit a new
 * state for the change to show. The send blocker is recomputed from the form, the values and the
 * consents on every recomposition, so the Send button follows the inputs without any state kept
 * here. Closing goes through onClose, while retrying and sending go through the presenter.
 */
package app.feature.ads

import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.TypeSaisie
import com.brivaro.app.domain.ads.blocageEnvoiFormulaire
import com.brivaro.app.domain.ads.champsAffiches
import com.brivaro.app.domain.ads.libelleChampFormulaire
import com.brivaro.app.domain.ads.mentionAffichee
import com.brivaro.app.domain.ads.typeSaisieDuChamp

/**
 * Contenu de la bottom sheet du formulaire d'annonce.
 *
 * - [SearchState.Loading] → "Ouverture du formulaire…"
 * - [SearchState.Plat] → message + Réessayer + Fermer.
 * - [SearchState.Result] → question + champs dynamiques (TextField) +
 *   cases consentement/offres + `feedback` + `validationBlocage`
 *   + bouton Envoyer (désactivé tant que le blocage subsiste).
 * - [SearchState.TransportInterurbain] → note d'introduction + Fermer.
 */
@Composable
internal fun ColumnScope.FormSheetContent(
    annonce: AnnonceAffichable,
    etat: SearchState,
    presenter: SearchViewModel,
    onClose: () -> Unit,
) {
    // imePadding and verticalScroll keep the lower fields and the Send button reachable while the
    // soft keyboard is open, and the scroll position is remembered across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Ligne d'en-tête "mention · titre".
        Text(
            text = "${mentionAffichee(annonce.mention)} · ${annonce.titre}",
            color = AppColors.texteSecondaire,
            fontSize = 12.sp,
        )

        // The branch chosen here decides everything below the header line, which shows in every
        // state.
        when (etat) {
            SearchState.Loading -> LoadingIndicator(
                message = "Ouverture du formulaire…",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
            )

            is SearchState.Plat -> {
                Text(text = etat.message, color = AppColors.accent)
                // Retry asks the presenter to open the form again through ouvrir() and leaves the
                // sheet open.
                OutlineButton(
                    text = "Réessayer",
                    onClick = { presenter.ouvrir() },
                    fullWidth = true,
                )
                OutlineButton(text = "Fermer", onClick = onClose, fullWidth = true)
            }

            is SearchState.Result -> {
                // Question du formulaire, si non vide.
                etat.formulaire.question
                    ?.takeIf { it.isNotBlank() }
                    ?.let { question ->
                        Text(
                            text = question,
                            color = AppColors.textePrincipal,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }

                // Champs dynamiques.
                val desactive = etat.envoiEnCours
                // Only fields returned by champsAffiches get an input, and a field with no entry
                // in etat.valeurs shows as empty text.
                champsAffiches(etat.formulaire).forEach { champ ->
                    val type = typeSaisieDuChamp(champ)
                    // Every input is disabled while envoiEnCours is true, so values cannot be
                    // edited during a send. LongTexte fields grow from 3 to 6 lines, and every
                    // other type stays on one line.
                    FormTextField(
                        value = etat.valeurs[champ] ?: "",
                        onValueChange = { presenter.modifierChamp(champ, it) },
                        label = libelleChampFormulaire(champ),
                        keyboardType = when (type) {
                            // Only Telephone and Email get a dedicated keyboard. Every other type,
                            // LongTexte included, uses the plain text keyboard.
                            TypeSaisie.Telephone -> KeyboardType.Phone
                            TypeSaisie.Email -> KeyboardType.Email
                            else -> KeyboardType.Text
                        },
                        singleLine = type != TypeSaisie.LongTexte,
                        maxLines = if (type == TypeSaisie.LongTexte) 6 else 1,
                        minLines = if (type == TypeSaisie.LongTexte) 3 else 1,
                        enabled = !desactive,
                    )
                }

                // Cases de consentement et d'offres.
                AnnonceComposables(
                    etat.formulaire.consentementTexte,
                    etat.consentements,
                    !desactive,
                    presenter::cocherContact,
                )
                // The offers checkbox appears only when the form proposes offers. A null or blank
                // annonceur falls back to "cet annonceur" in its label.
                if (etat.formulaire.proposeOffres) {
                    AnnonceComposables(
                        "J'accepte aussi de recevoir les offres de ${etat.formulaire.annonceur.takeIf { !it.isNullOrBlank() } ?: "cet annonceur"}.",
                        etat.offres,
                        !desactive,
                        presenter::cocherOffres,
                    )
                }

                // Message de feedback.
                etat.feedback?.let {
                    Text(text = it, color = AppColors.accent, fontSize = 13.sp)
                }

                // Message de validation bloquante, affiché seulement en l'absence
                // de feedback.
                val blocage = blocageEnvoiFormulaire(etat.formulaire, etat.valeurs, etat.consentements)
                // Feedback takes precedence here, so the blocking message is hidden whenever
                // feedback is set. The Send button still stays disabled as long as blocage is
                // non-null.
                if (blocage != null && etat.feedback == null) {
                    Text(text = blocage, color = AppColors.texteDiscret, fontSize = 12.sp)
                }

                // enabled depends only on blocage and not on envoiEnCours. A send in progress is
                // shown through isLoading instead.
                PrimaryButton(
                    text = "Envoyer",
                    onClick = presenter::envoyer,
                    isLoading = etat.envoiEnCours,
                    enabled = blocage == null,
                    fullWidth = true,
                )
                // With the 12.dp spacing of the column, this leaves 12 + 8 = 20.dp below the
                // button.
                Spacer(modifier = Modifier.height(8.dp))
            }

            is SearchState.TransportInterurbain -> {
                Text(text = etat.noteIntroduction, color = AppColors.textePrincipal, style = MaterialTheme.typography.bodyLarge)
                // This state offers no form and no send, only a way to close.
                PrimaryButton(text = "Fermer", onClick = onClose, fullWidth = true)
            }
        }
    }
}
