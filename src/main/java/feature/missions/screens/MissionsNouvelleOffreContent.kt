/*
 * Renders the screen for creating or editing a job offer, choosing one view per recomposition
 * through a chain of early returns: edit-mode checks first, then the confirmation after
 * publishing, and otherwise the form. Every form value lives in a MutableState holder passed in by
 * the caller, so the fields write straight into state owned outside this composable. The same
 * holders are handed to OffreSubmitAction on submit, which lets the submit step and the form share
 * one set of values. The order of the checks decides which view wins when several conditions hold
 * at once.
 */
package feature.missions.screens

import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.immobilier.screens.ActionDispatcher
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.CityField
import app.ui.components.FormTextArea
import app.ui.components.FormTextField
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PricingMode
import com.brivaro.app.data.repositories.JobContractType
import marketplace.screens.NavigateActionLambda

/**
 * Contenu de l'écran de publication (ou d'édition) d'une offre : le formulaire,
 * puis une confirmation une fois l'offre publiée ou modifiée.
 */
@Composable
private fun MissionsNouvelleOffreContent(
    padding: PaddingValues,
    viewModel: MissionsViewModel,
    uiState: MissionsUiState,
    editedOffer: OffreMission?,
    params: MissionsNouvelleOffreScreen,
    navigator: Navigator,
    offerType: MutableState<JobContractType>,
    title: MutableState<String>,
    description: MutableState<String>,
    categoryId: MutableState<String>,
    minSalary: MutableState<String>,
    maxSalary: MutableState<String>,
    payPeriod: MutableState<PricingMode?>,
    region: MutableState<String>,
    skills: MutableState<String>,
    duration: MutableState<String>,
    urgent: MutableState<Boolean>,
    remote: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    // En édition : une offre qui n'est plus ouverte (attribuée, terminée ou
    // retirée) n'est plus modifiable.
    if (params.offerId != null) {
        // takeIf on the id keeps an update confirmation for a different offer from showing here:
        // if the ids differ, updatedOffer becomes null and the edit checks continue.
        val updatedOffer = uiState.updatedOffer?.takeIf { it.id == params.offerId }
        if (updatedOffer != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EmptyState(
                    icon = Icons.Outlined.CheckCircle,
                    title = "Offre modifiée",
                    message = "« ${updatedOffer.titre} » est enregistrée telle quelle et visible dans l'onglet Offres de Brivaro Missions.",
                )
                PrimaryButton(
                    text = "Revenir à l'offre",
                    onClick = NavigateActionLambda(navigator, 12),
                    fullWidth = true,
                )
            }
            // Returns early so that neither the load checks nor the form render under the
            // confirmation.
            return
        }
        // While offerId is set, a null editedOffer means the detail is either still loading or
        // could not be found, and each case gets its own view.
        if (editedOffer == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The loading flag takes precedence, so a stale uiState.error stays hidden while a
                // reload is in progress.
                if (uiState.isLoadingDetail) {
                    LoadingIndicator(label = "Chargement de l'offre…")
                } else {
                    // When uiState.error is null, a fixed "not found" text is shown instead, so
                    // this branch always has a message to display.
                    ErrorMessage(
                        message = uiState.error ?: "Offre introuvable",
                        onRetry = { ActionDispatcher(25, viewModel, params)() },
                    )
                }
            }
            return
        }
        // Any status other than the exact string "ouverte" blocks editing, and the comparison is
        // case-sensitive.
        if (editedOffer.statut != "ouverte") {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                EmptyState(
                    title = "Cette offre n'est plus modifiable",
                    message = "Une offre attribuée, terminée ou retirée ne change plus : ce qui a été convenu reste tel quel.",
                )
            }
            return
        }
    }

    // In edit mode this check only runs after all three edit branches have passed, so an
    // updated-offer confirmation, a missing offer or a closed status win over publishedOffer. In
    // create mode it is the first view checked.
    uiState.publishedOffer?.let { offre ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            EmptyState(
                icon = Icons.Outlined.CheckCircle,
                title = "Offre publiée",
                message = "« ${offre.titre} » est visible dès maintenant dans l'onglet Offres de Brivaro Missions.",
            )
            PrimaryButton(
                text = "Voir l'offre",
                onClick = { ActionDispatcher(26, navigator, offre)() },
                fullWidth = true,
            )
            OutlineButton(text = "Terminer", onClick = NavigateActionLambda(navigator, 13), fullWidth = true)
        }
        // Exits the whole composable, not just the let block, so the form below is not drawn under
        // the confirmation.
        return@MissionsNouvelleOffreContent
    }

    // The outer padding is applied before verticalScroll, so the insets stay fixed. The 16dp
    // padding comes after it and scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,

    ) {
        Text(
            text = "Type d'offre",
            color = AppColors.colors().textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // Labels map back to the enum with firstOrNull. An unmatched label leaves offerType
        // unchanged, and if two entries share a label, the first one wins.
        CityField(
            items = JobContractType.entries.map { it.libelle },
            selected = offerType.value.libelle,
            onSelected = { libelle ->
                JobContractType.entries.firstOrNull { it.libelle == libelle }?.let { offerType.value = it }
            },
            null,
        )

        // The placeholder follows offerType, so switching the type changes the example text at
        // once while the entered title is kept.
        FormTextField(
            value = title.value, onValueChange = { title.value = it },
            label = "Titre de l'offre *",
            placeholder = if (offerType.value.isEmploi) "Ex : Caissière pour boutique à Madina" else "Ex : Réparer une fuite à Kipé",
        )
        FormTextArea(
            value = description.value, onValueChange = { description.value = it },
            label = "Description détaillée *",
        )

        // With no categories loaded the picker is hidden, and categoryId keeps whatever value it
        // already held.
        if (uiState.categories.isNotEmpty()) {
            Text(
                text = "Catégorie",
                color = AppColors.colors().textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // selected resolves the stored id to its name and is null when no category matches. On
            // selection, a name that matches nothing stores an empty string through orEmpty rather
            // than null.
            CityField(
                items = uiState.categories.map { it.nom },
                selected = uiState.categories.firstOrNull { it.id == categoryId.value }?.nom,
                onSelected = { nom -> categoryId.value = uiState.categories.firstOrNull { it.nom == nom }?.id.orEmpty() },
                null,
            )
        }

        // weight(1f) on both fields splits the row width equally between minimum and maximum.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // KeyboardType.Number only changes the keyboard shown. The value is still kept as a
            // raw String, and nothing here filters it or checks that the minimum is below the
            // maximum.
            FormTextField(
                value = minSalary.value, onValueChange = { minSalary.value = it },
                modifier = Modifier.weight(1f),
                label = if (offerType.value.isEmploi) "Salaire min (GNF)" else "Budget min (GNF)",
                keyboardType = KeyboardType.Number,
            )
            FormTextField(
                value = maxSalary.value, onValueChange = { maxSalary.value = it },
                modifier = Modifier.weight(1f),
                label = if (offerType.value.isEmploi) "Salaire max (GNF)" else "Budget max (GNF)",
                keyboardType = KeyboardType.Number,
            )
        }
        Text(
            text = "Rémunération",
            color = AppColors.colors().textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // Unlike the type picker, an unmatched label here sets payPeriod to null, because the
        // result of firstOrNull is assigned directly.
        CityField(
            items = PricingMode.entries.map { it.libelle },
            selected = payPeriod.value?.libelle,
            onSelected = { libelle -> payPeriod.value = PricingMode.entries.firstOrNull { it.libelle == libelle } },
            null,
        )

        // Region, skills and duration are free text stored as typed. The comma-separated format
        // for skills is only suggested by the placeholder.
        FormTextField(value = region.value, onValueChange = { region.value = it }, label = "Région", placeholder = "Conakry")
        FormTextField(
            value = skills.value, onValueChange = { skills.value = it },
            label = "Compétences recherchées",
            placeholder = "Séparées par des virgules : plomberie, électricité",
        )
        FormTextField(
            value = duration.value, onValueChange = { duration.value = it },
            label = if (offerType.value.isEmploi) "Durée du contrat" else "Durée estimée",
            placeholder = if (offerType.value.isEmploi) "Ex : 6 mois" else "Ex : 2 jours",
        )

        // Each switch writes its new value straight into the shared holder, with no intermediate
        // state.
        LigneInterrupteur("Urgent", "Mise en tête de la liste des offres", urgent.value, { urgent.value = it })
        LigneInterrupteur("À distance possible", "Le travail peut se faire sans se déplacer", remote.value, { remote.value = it })

        // A local errorMessage takes precedence over uiState.error. When both are set, only the
        // local one is shown, and uiState.error appears only once the local one is null.
        val visibleError = errorMessage.value ?: uiState.error
        visibleError?.let {
            Text(text = it, color = AppColors.colors().error)
        }

        // The button is enabled only when the title and description are both non-blank, so
        // whitespace-only input keeps it disabled, and it is also disabled while a submit is
        // running. OffreSubmitAction receives the MutableState holders themselves rather than
        // snapshots of their values, errorMessage included. offerId decides whether the label
        // reads as saving changes or publishing.
        PrimaryButton(
            text = if (params.offerId != null) "Enregistrer les modifications" else "Publier l'offre",
            onClick = OffreSubmitAction(
                params,
                viewModel,
                title,
                description,
                offerType,
                categoryId,
                minSalary,
                maxSalary,
                payPeriod,
                region,
                skills,
                duration,
                urgent,
                remote,
                errorMessage,
            ),
            enabled = title.value.isNotBlank() && description.value.isNotBlank() && !uiState.isSubmitting,
            loading = uiState.isSubmitting,
            fullWidth = true,
        )
    }
}
