/*
 * Displays a form for creating a new recurring basket: frequency, delivery day, city and location,
 * label, and an auto-order switch. The choices live in local Compose state, and validation values
 * are recomputed from them on every recomposition. The submit button is enabled only when those
 * checks pass, and it calls demarrerBrouillon on the screen model. When a new non-null draftKey
 * appears in uiState, the screen pushes the detail screen for it. Existing drafts from uiState are
 * listed below the form.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.coroutines.AddressProvider
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.feature.abonnement.NouvelAbonnementViewModel
import location.Address
import app.ui.compose2.StringUtilsHolder
import com.brivaro.id.R

/**
 * Écran « Nouveau panier » : choix de la fréquence, du jour et de l'adresse,
 * puis enregistrement du brouillon.
 */
class MarcheAbonnementNouveauScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws if this screen is composed outside a Voyager Navigator, so the
        // screen must always be pushed through one.
        val navigator = LocalNavigator.currentOrThrow
        // The screen model is resolved through Koin and scoped to this screen, so it and its
        // uiState outlive recompositions of Content.
        val screenModel = koinScreenModel<NouvelAbonnementViewModel>()
        // Each new uiState emission recomposes the screen, which rereads items, brouillons and
        // draftKey.
        val uiState by screenModel.uiState.collectAsState()
        // The location state is read twice: to derive coordonnees below and by
        // CardLocationManager, so both see the same result.
        val locationState = AddressProvider.rememberLocationState(false)

        // These fields use remember, not rememberSaveable, so they return to their defaults (empty
        // text, MENSUEL, auto-order on) when the activity is recreated. cleOuverte, by contrast,
        // is saved.
        var ville by remember { mutableStateOf("") }
        var frequence by remember { mutableStateOf(FrequenceAbonnement.MENSUEL) }
        var dateJour by remember { mutableStateOf("") }
        var libelle by remember { mutableStateOf("") }
        var autoOrder by remember { mutableStateOf(true) }

        // D\u00e8s l'enregistrement du brouillon, on rejoint le d\u00e9tail du panier correspondant.
        // The effect re-runs when the screen comes back into view (back from the detail): the key
        // already opened, kept across that, never pushes the detail screen twice. A null key does nothing.
        var cleOuverte by rememberSaveable { mutableStateOf<String?>(null) }
        LaunchedEffect(uiState.draftKey) {
            val cle = uiState.draftKey
            // For example, after key A has been opened and the user comes back, the effect runs
            // again with A equal to cleOuverte and nothing is pushed; a later key B differs and
            // pushes B's detail.
            if (cle != null && cle != cleOuverte) {
                cleOuverte = cle
                navigator.push(MarcheAbonnementDetailScreen(cle))
            }
        }

        // Le jour saisi doit \u00eatre dans les bornes de la fr\u00e9quence choisie, ou rester vide.
        val bornesJour = frequence.bornesJour
        // toIntOrNull returns null for any text that is not a plain integer, such as "1a" or "5 ",
        // and that counts as incoherent once the field is not empty.
        val jourDate = dateJour.toIntOrNull()
        // If a frequency had bounds 1..28, then "31" would be incoherent, "15" coherent and ""
        // coherent. For a frequency whose bornesJour is null, any non-empty text is incoherent.
        val dateIncoherente = dateJour.isNotEmpty() &&
            (bornesJour == null || jourDate == null || jourDate !in bornesJour)
        // A location is used only while the state reports success; otherwise coordonnees is null
        // and the button stays disabled.
        val coordonnees = locationState.location
            ?.takeIf { locationState.isSuccess() }
        // The typed city is not part of this check. Only items, a non-blank label, a successful
        // location and a coherent day gate the button.
        val peutPreparer = uiState.items.isNotEmpty() &&
            !libelle.isBlank() &&
            coordonnees != null &&
            !dateIncoherente

        Scaffold(
            topBar = { CafeTopAppBar(title = "Nouveau panier", onBack = { navigator.pop() }) },
            containerColor = AppColors.current().background
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // \u2500\u2500\u2500 D\u00e9finition du panier \u00e0 pr\u00e9parer \u2500\u2500\u2500
                FrequenceAbonnement.entries.forEach { option ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Changing the frequency changes bornesJour, so a day already typed is
                        // checked again against the new bounds on the next recomposition.
                        RadioButton(
                            selected = frequence == option,
                            onClick = { frequence = option }
                        )
                        option.LabelMapper(withUnderline = true)
                    }
                }
                Spacer(Modifier.height(12.dp))
                // The city is valid when it is non-blank. The typed value takes priority over the
                // geolocated city when the button is clicked.
                AddressProvider.CardLocationManager(
                    city = ville,
                    onCityChange = { ville = it },
                    isCityValid = ville.isNotBlank(),
                    locationState = locationState,
                    preferCity = true
                )
                Spacer(Modifier.height(12.dp))
                // The number keyboard only shapes input. Pasted or typed non-digits still reach
                // dateJour and are caught by toIntOrNull above.
                LibEditText(
                    value = dateJour,
                    onValueChange = { dateJour = it },
                    leadingIcon = DrawableResourceImg("ic_calendar_month_24").toComposePainter(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                    hint = "Date de livraison",
                    required = true,
                    isError = dateIncoherente
                )
                // The range hint appears only for frequencies that define bounds, and it shows the
                // same range that dateIncoherente checks against.
                bornesJour?.let {
                    Text(
                        text = "Jour du mois valide (${frequence.labelCourt.lowercase()}) : " +
                            "${bornesJour.first}\u2013${bornesJour.last}",
                        style = MaterialTheme.typography.labelSmall,
                        color = AppColors.current().onSurfaceVariant
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The label is checked with isBlank and trimmed when submitted, so surrounding
                // spaces are never sent.
                LibEditText(
                    value = libelle,
                    onValueChange = { libelle = it },
                    modifier = Modifier.fillMaxWidth(),
                    hint = "Libell\u00e9",
                    required = true
                )
                Spacer(Modifier.height(8.dp))
                // This switch's value goes to demarrerBrouillon as commandesAutomatiques.
                LibSwitch(
                    title = "Commandes automatiques",
                    subtitle = "Cr\u00e9er les commandes aux dates pr\u00e9vues (n\u00e9cessite un paiement v\u00e9rifi\u00e9)",
                    checked = autoOrder,
                    onCheckedChange = { autoOrder = it },
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(12.dp))
                // The button receives the item count as text, and it is enabled only when
                // peutPreparer is true.
                StringUtilsHolder(uiState.items.size.toString()).PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    leadingIconRes = R.drawable.ic_playlist_check_24,
                    enabled = peutPreparer,
                    onClick = {
                        // La ville saisie prime sur la ville g\u00e9olocalis\u00e9e.
                        val contexteVille = ville.ifBlank { (coordonnees as? Address)?.ville.orEmpty() }
                        val resultat = (coordonnees as? Address)?.let { adresse ->
                            LocationHelper.buildLivraison(adresse)
                        }
                        if (resultat is ResultLocations.Error) {
                            // A delivery build error shows a toast and starts no draft. The form
                            // keeps its values, so the user can retry.
                            LogUtilsHolder(resultat.exception).showToast(MokoRes.String.app_action_echouee)
                        } else {
                            // This branch runs on Success and also when coordonnees is not an
                            // Address; in that case resultat is null and livraison is sent as
                            // null. The day is sent as the raw text that was typed.
                            screenModel.demarrerBrouillon(
                                villeBoutique = contexteVille,
                                journee = dateJour,
                                frequence = frequence,
                                livraison = (resultat as? ResultLocations.Success)?.data,
                                commandesAutomatiques = autoOrder,
                                nom = libelle.trim()
                            )
                        }
                    }
                )

                // \u2500\u2500\u2500 Paniers en cours \u2500\u2500\u2500
                if (uiState.brouillons.isNotEmpty()) {
                    // The drafts section is built only when the view model reports at least one
                    // draft.
                    Spacer(Modifier.height(24.dp))
                    GenericSectionTitle("Paniers en cours (${uiState.brouillons.size})", withUnderline = true)
                    Spacer(Modifier.height(8.dp))
                    GenericSectionCard(titleKey = "", withUnderline = false) {
                        Column {
                            // A divider goes before every row except the first, so three drafts
                            // get two dividers.
                            uiState.brouillons.forEachIndexed { index, brouillon ->
                                if (index > 0) SdDividerThickness()
                                // Each row shows the draft's item count and day, then its
                                // frequency label and city.
                                ListItem(
                                    headlineContent = {
                                        Text(
                                            "${brouillon.items.size} article(s) pour le ${brouillon.journee}"
                                        )
                                    },
                                    supportingContent = { Text("${brouillon.frequence.label} \u00b7 ${brouillon.ville}") }
                                )
                            }
                        }
                    }
                }

                // This closing note is always shown, whether or not there are drafts.
                Spacer(Modifier.height(24.dp))
                Text(
                    text = "Le paiement sera demand\u00e9 \u00e0 la validation du panier.",
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.current().onSurfaceVariant
                )
            }
        }
    }
}
