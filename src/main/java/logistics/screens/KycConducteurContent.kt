/*
 * Builds the driver onboarding screen from a KycUiState: a full-screen loader on first load, then
 * an identity-status card, the current candidature card and, unless that candidature is approved,
 * a vehicle form submitted through the view model. The form reads and writes a caller-owned
 * MutableState<VehicleEntry>, and the selected gamme decides whether registration fields are shown
 * and required. A VehiculeDeclare is rebuilt from that input on every recomposition and is
 * non-null only when valid, which both enables the button and is what submit receives. The
 * isDelivery flag changes only headings and the final status wording.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.CityField
import app.ui.components.BrivaroCard
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.BrivaroButtons
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.logistics.GammeConducteur
import com.brivaro.app.domain.logistics.VehiculeDeclare
import com.brivaro.app.domain.logistics.candidatureVivante
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.SuccessBanner
import logistics.viewmodels.KycUiState
import logistics.viewmodels.KycViewModel

@Composable
fun KycConducteurContent(
    padding: PaddingValues,
    uiState: State<KycUiState>,
    isDelivery: Boolean,
    gammes: List<GammeConducteur>,
    input: MutableState<VehicleEntry>,
    viewModel: KycViewModel,
    onDone: () -> Unit,
    navigator: Navigator
) {
    val state = uiState.value
    val identite = state.identite
    val candidature = state.candidature

    // The loader replaces the screen only while loading with neither identity nor candidature
    // known; once either has arrived, later loads keep the existing content visible.
    if (state.isLoading && identite == null && candidature == null) {
        LoadingIndicator(Modifier.fillMaxSize().padding(padding), "Chargement…")
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        state.message?.let { ErrorBanner(it) }

        Text("1. Votre identité", color = AppColors.colors().textPrimary, style = MaterialTheme.typography.titleSmall)
        BrivaroCard(modifier = Modifier.fillMaxWidth()) {
            // statut stays null while identite is null, so the colour and weight below fall back
            // to the normal style during loading.
            val statut = identite?.kycStatut
            val colors = AppColors.colors()

            Text(
                when {
                    // The null check must come first so a missing identity reads as loading; any
                    // other status, including a null kycStatut, falls through to the unverified
                    // message.
                    identite == null -> "Chargement du statut d'identité…"
                    statut == "approuve" -> "✓ Votre identité est validée."
                    statut == "en_cours" ->
                        "Votre vérification est en cours. La candidature s'active dès qu'elle est approuvée."
                    else ->
                        "Vous n'avez pas encore vérifié votre identité. Sans cela, votre candidature ne peut pas être examinée."
                },
                color = if (statut == "approuve") colors.primary else colors.textPrimary,
                fontWeight = if (statut == "approuve") FontWeight.SemiBold else FontWeight.Normal
            )
        }

        Text("2. Votre candidature", color = AppColors.colors().textPrimary, style = MaterialTheme.typography.titleSmall)
        // The success banner depends only on state.sent, independently of whether a candidature
        // has been loaded.
        if (state.sent) {
            SuccessBanner("Candidature envoyée : l'équipe Brivaro l'examine et vous notifiera sa décision.")
        }
        candidature?.let { c ->
            BrivaroCard(modifier = Modifier.fillMaxWidth()) {
                Box { CandidatureCardContent(c) }
            }
        }
        // A missing candidature makes approuve false, so first-time users see the form; only an
        // approved candidature hides it.
        val approuve = candidature?.statut == "approuve"
        if (!approuve) {
            Text(
                if (isDelivery) "3. Votre mode de livraison" else "3. Votre véhicule",
                color = AppColors.colors().textPrimary, style = MaterialTheme.typography.titleSmall
            )
            // The picker lists gamme labels and shows the label whose type equals
            // input.value.type, or null when nothing matches.
            CityField(
                values = gammes.map { it.libelle },
                value = gammes.firstOrNull { it.type == input.value.type }?.libelle,
                onValueChange = onDriverRangeSelected(input, gammes),
                label = null
            )
            // For a null selection g?.immatricule is null rather than true, so the registration
            // fields stay hidden.
            val g = gammes.firstOrNull { it.type == input.value.type }
            if (g?.immatricule == true) {
                // Each field pairs its current value with a StateUpdater built from a distinct
                // index and the shared input.
                FormTextField(input.value.brand, StateUpdater(0, input), label = "Marque")
                FormTextField(input.value.model, StateUpdater(1, input), label = "Modèle")
                FormTextField(input.value.year, StateUpdater(2, input), label = "Année (quatre chiffres)", keyboardType = KeyboardType.Number)
                FormTextField(input.value.color, StateUpdater(3, input), label = "Couleur")
                FormTextField(input.value.plate, StateUpdater(4, input), label = "Plaque d'immatriculation")
            }
            // declare is null whenever the input cannot be submitted: no matching gamme, or a
            // registered gamme with a missing field or a bad year.
            val declare = input.value.let { v ->
                val type = gammes.firstOrNull { it.type == v.type }
                when {
                    type == null -> null
                    // Gammes without registration submit the type alone; brand or plate text typed
                    // earlier is ignored.
                    !type.immatricule -> VehiculeDeclare(type.type)
                    else -> {
                        val brand = v.brand.trim()
                        val model = v.model.trim()
                        val color = v.color.trim()
                        val plate = v.plate.trim()
                        // Values are trimmed first, so whitespace-only entries count as empty; the
                        // plate is then uppercased, turning "ab-12" into "AB-12", while other
                        // fields keep their case.
                        when {
                            brand.isEmpty() || model.isEmpty() || color.isEmpty() || plate.isEmpty() -> null
                            // The trimmed year must be exactly four digits with no range check: "
                            // 2019 " passes, "19" and "20195" fail.
                            !Regex("^\\d{4}$").matches(v.year.trim()) -> null
                            else -> VehiculeDeclare(
                                type = type.type,
                                marque = brand,
                                modele = model,
                                annee = v.year.trim(),
                                couleur = color,
                                plaque = plate.uppercase()
                            )
                        }
                    }
                }
            }
            // onClick re-checks declare even though enabled already requires it, and isSubmitting
            // disables the button to block repeat submissions.
            BrivaroButtons.PrimaryButton(
                label = if (candidature != null && candidatureVivante(candidature.statut)) "Mettre à jour ma candidature" else "Envoyer ma candidature",
                onClick = { declare?.let(viewModel::submit) },
                isLoading = state.isSubmitting,
                enabled = declare != null && !state.isSubmitting,
                fullWidth = true
            )
        } else {
            // Shown instead of the form once the candidature is approved.
            Text(
                if (isDelivery) "Vous êtes livreur Brivaro." else "Vous êtes chauffeur Brivaro.",
                color = AppColors.colors().secondary, fontWeight = FontWeight.SemiBold
            )
        }
    }
}
