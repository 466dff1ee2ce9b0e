/*
 * Compose screens for inter-city ride sharing: a search form with city suggestions and day chips,
 * results sortable by time or price, an empty state that offers an alert, bottom sheets for trip
 * detail and booking, a publishing form and the user's own trips. Each screen draws a state object
 * and sends every user action to a view model method or a callback. Beyond the current date and
 * remembered click lambdas, none of them keeps its own state. Helpers such as resume, pluraliser,
 * formatPrix, LigneDetail, ChampVille, SelecteurJour and CompteurPlaces are shared by the search,
 * booking and publication flows. A trip's dateDepart string is compared with LocalDate.toString()
 * of today to decide when to print "Aujourd'hui".
 */
@file:JvmName("InterurbainScreens")

package app.transport.interurbain

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.time.maintenant
import app.ui.components.AppBottomSheet
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.formatMontant
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.transport.TrajetInterurbain
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner
import interurbain.JourFormat
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.LocalDate

/** Libellés lisibles des statuts. */
val statuts: Map<String, String> = mapOf(
    "ouvert" to "Ouvert",
    "complet" to "Complet",
    "en_cours" to "En cours",
    "termine" to "Terminé",
    "annule" to "Annulé"
)

/**
 * Shown when a search has finished with no results. ligne is the origin and destination of that
 * search. Once alerteCreee is true, a confirmation banner replaces the button, so this screen
 * cannot subscribe to the same alert twice. Until then, any alert error appears above the button,
 * and the button shows its loading state while alerteEnvoi is set.
 */
@Composable
fun AucunTrajet(
    recherche: RechercheInterurbainState,
    ligne: Pair<String, String>,
    onAlerter: () -> Unit
) {
    val (origine, destination) = ligne
    // The date clause is added only when a day filter is set. With jour null (the "Tous" chip),
    // the subtitle names only the route, for example "Personne ne propose encore Conakry →
    // Kindia."
    val date = recherche.jour?.let { " à cette date" } ?: ""

    EmptyState(
        icon = Icons.Outlined.SearchOff,
        title = "Aucun trajet trouvé",
        subtitle = "Personne ne propose encore $origine → $destination$date."
    )

    if (recherche.alerteCreee) {
        InfoBanner("Vous serez prévenu dès qu'un conducteur publie ce trajet.")
    } else {
        recherche.erreurAlerte?.let { ErrorBanner(it) }
        SecondaryButton(
            "Prévenez-moi quand ce trajet existe",
            onClick = onAlerter,
            loading = recherche.alerteEnvoi,
            fullWidth = true,
            icon = { Icon(Icons.Outlined.NotificationsActive, contentDescription = null) }
        )
    }
}

/**
 * A compact row with a 14 dp icon and a label, both drawn in the theme's verified colour.
 */
@Composable
fun BadgeVerifie() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Outlined.Verified,
            contentDescription = null,
            tint = AppColors.current.verified,
            modifier = Modifier.size(14.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            "Identité vérifiée",
            style = MaterialTheme.typography.labelSmall,
            color = AppColors.current.verified
        )
    }
}

/**
 * Card for one of the user's own published trips. Unlike CarteTrajet, it passes no click handler
 * to ClickableCard and shows no distance or duration line.
 */
@Composable
fun CarteMonTrajet(trajet: TrajetInterurbain, aujourdhui: LocalDate) {
    ClickableCard {
        // Itinéraire
        Text(
            "${trajet.departVille} → ${trajet.arriveeVille}",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.current.textPrimary
        )
        // "Aujourd'hui" is shown only when dateDepart is exactly the ISO text that
        // LocalDate.toString() produces for today. Any other spelling of the same day falls
        // through to the raw dateDepart.
        Text(
            if (trajet.dateDepart == aujourdhui.toString()) {
                "Aujourd'hui à ${trajet.heureDepart}"
            } else {
                "${trajet.dateDepart} à ${trajet.heureDepart}"
            },
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.current.textSecondary
        )
    }
}

/**
 * Card for one search result. Tapping it calls onClick, which ContenuRecherche wires to the view
 * model's ouvrirTrajet.
 */
@Composable
fun CarteTrajet(trajet: TrajetInterurbain, aujourdhui: LocalDate, onClick: () -> Unit) {
    ClickableCard(onClick = onClick) {
        // Itinéraire
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                "${trajet.departVille} → ${trajet.arriveeVille}",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.current.textPrimary
            )
            Text(
                if (trajet.dateDepart == aujourdhui.toString()) {
                    "Aujourd'hui à ${trajet.heureDepart}"
                } else {
                    "${trajet.dateDepart} à ${trajet.heureDepart}"
                },
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.current.textSecondary
            )
        }

        // Résumé (distance et durée)
        resume(trajet)?.let { libelle ->
            Spacer(Modifier.height(6.dp))
            // This line appears only when resume returns a value, meaning the trip has a positive
            // distance, a non-blank duration, or both.
            Text(
                libelle,
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.current.textSecondary
            )
        }
    }
}

/**
 * Text field plus up to five tappable city suggestions taken from villesGuinee. Tapping a chip
 * sends the city name through onChange, the same path as typing, so the view model cannot tell the
 * two apart. exclue is the other city field's value, which keeps one city from being suggested as
 * both departure and arrival.
 */
@Composable
@JvmName("champVille")
fun ChampVille(label: String, valeur: String, exclue: String, onChange: (String) -> Unit) {
    FormTextField(
        label = label,
        value = valeur,
        onValueChange = onChange,
        placeholder = "Ex. Conakry"
    )
    // Villes commençant par la saisie, sans la ville exclue ni la saisie elle-même
    val saisie = normaliser(valeur.trim())
    // Empty or whitespace-only input yields no chips, so the suggestion row stays hidden until the
    // user types.
    val suggestions = if (saisie.isEmpty()) {
        emptyList<String>()
    } else {
        // The exclusion of exclue and of the current value compares trimmed raw names, ignoring
        // case but not normalised. Once a suggestion is picked, valeur equals that city, so it
        // drops out of the list, and the row vanishes if no other city shares the prefix.
        villesGuinee
            .filter { normaliser(it).startsWith(saisie) && !it.equals(exclue.trim(), ignoreCase = true) }
            .filterNot { it.equals(valeur.trim(), ignoreCase = true) }
            .take(5)
    }
    if (suggestions.isNotEmpty()) {
        // The row scrolls horizontally, so up to five long city names can sit on one line without
        // wrapping.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            for (ville in suggestions) {
                // Keyed on ville and onChange, this keeps the same click lambda across
                // recompositions until either key changes.
                val selectionner = remember(ville, onChange) {
                    { onChange(ville) }
                }

                SuggestionChip(
                    onClick = selectionner,
                    label = { Text(ville) }
                )
            }
        }
    }
}

/**
 * Compteur de places (1..maximum).
 */
@Composable
@JvmName("compteurPlaces")
fun CompteurPlaces(
    libelle: String,
    valeur: Int,
    maximum: Int,
    surChangement: (Int) -> Unit
) {
    // Label on the left taking all spare width, then minus, the value and plus. The bounds come
    // only from the buttons' enabled flags; the value passed to surChangement is never clamped
    // here.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = libelle,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.current.textPrimary,
            modifier = Modifier.weight(1f)
        )
        // valeur is a key because the lambda captures it. Without that key, a tap after a change
        // would send a value computed from the old count.
        val moins = remember(valeur, surChangement) { { surChangement(valeur - 1) } }
        // Disabled at 1, so this button never asks for 0 places.
        IconButton(onClick = moins, enabled = valeur > 1) {
            Icon(Icons.Outlined.Remove, contentDescription = null)
        }
        Text(
            "$valeur",
            style = MaterialTheme.typography.titleMedium,
            color = AppColors.current.textPrimary,
            fontWeight = FontWeight.Bold
        )
        val plus = remember(valeur, surChangement) { { surChangement(valeur + 1) } }
        // Disabled once valeur reaches maximum. For example, with maximum 3 and valeur 3 only
        // minus is active. If maximum is 1 or less, both buttons stay disabled at 1.
        IconButton(onClick = plus, enabled = valeur < maximum) {
            Icon(Icons.Outlined.Add, contentDescription = null)
        }
    }
}

@Composable
fun ContenuMesTrajets(viewModel: MesTrajetsViewModel, onPublier: () -> Unit) {
    // collectAsState turns the view model's state flow into Compose state, so each new emission
    // recomposes the content.
    val etat by viewModel.etat.collectAsState()
    // Keyed on Unit, so loading (ScreenModelRefresher) runs once each time this content enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit, block = ScreenModelRefresher(viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Hands viewModel::charger down as the retry action for the full-screen error.
    ContenuMesTrajets(etat, onPublier, viewModel::charger)
}

/** My trips as [etat] holds them, with no reload (the glue `app.feature.ads.ScreenContentLambda` 26). */
@Composable
fun ContenuMesTrajets(etat: MesTrajetsInterurbainState, onPublier: () -> Unit) = ContenuMesTrajets(etat, onPublier, null)

/**
 * Shared body of both public overloads. onRetry is null when only a state is supplied, and
 * ErrorMessage then receives null as its retry action.
 */
@Composable
private fun ContenuMesTrajets(etat: MesTrajetsInterurbainState, onPublier: () -> Unit, onRetry: (() -> Unit)?) {
    // Today's date is read once, when this content enters composition, and then reused on every
    // recomposition.
    val aujourdhui = remember { maintenant().date }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Branch order matters. Loading and error take the whole area only while the list is
        // empty. Once trips are loaded, a reload keeps them on screen and a later error shows as a
        // banner above them.
        when {
            etat.chargement && etat.trajets.isEmpty() -> LoadingIndicator(
                message = "Chargement…",
                modifier = Modifier.fillMaxWidth().padding(24.dp)
            )
            etat.erreur != null && etat.trajets.isEmpty() -> ErrorMessage(etat.erreur ?: "", onRetry)
            // Reached only when there are no trips, no load is running and there is no error. The
            // action invites the user to publish via onPublier.
            etat.trajets.isEmpty() -> EmptyState(
                icon = Icons.Outlined.DirectionsCar,
                title = "Vous n'avez publié aucun trajet",
                subtitle = "Proposez vos places libres et partagez les frais de route.",
                actionLabel = "Publier un trajet",
                onAction = onPublier
            )
            else -> {
                etat.erreur?.let { ErrorBanner(it) }
                for (trajet in etat.trajets) {
                    CarteMonTrajet(trajet, aujourdhui)
                }
            }
        }
        // Blank space after the last item, included inside the scrolling column.
        Spacer(Modifier.height(88.dp))
    }
}

/**
 * The search form always sits at the top. The area below it shows exactly one of: progress, error,
 * common routes, sorted results, or the no-result view with an alert offer.
 */
@Composable
fun ContenuRecherche(etat: RechercheInterurbainState, viewModel: RechercheInterurbainViewModel) {
    val aujourdhui = remember { maintenant().date }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Formulaire de recherche
        ClickableCard {
            // Each city field excludes the other field's current value from its suggestions.
            ChampVille("Départ", etat.depart, etat.arrivee, viewModel::changerDepart)
            ChampVille("Arrivée", etat.arrivee, etat.depart, viewModel::changerArrivee)
            // suggestions = true adds the "Tous" chip, so a search can run with jour null across
            // every listed day.
            SelecteurJour(etat.jours, aujourdhui, etat.jour, true, viewModel::choisirJour)
            PrimaryButton("Rechercher", onClick = viewModel::rechercher, fullWidth = true)
        }

        // The route of the last submitted search. null means no search has run yet, which is when
        // the common routes are offered.
        val ligne = etat.derniereRecherche
        // Precedence: a running search hides everything else, then an error, then the common
        // routes. Results or AucunTrajet appear only after a search has returned.
        when {
            etat.enCours -> LoadingIndicator(
                message = "Recherche en cours…",
                modifier = Modifier.fillMaxWidth().padding(24.dp)
            )
            // Retrying calls rechercher again with whatever the form holds at that moment.
            etat.erreur != null -> ErrorMessage(etat.erreur, viewModel::rechercher)
            ligne == null -> LignesCourantes(viewModel::choisirLigne)
            etat.resultats.isNotEmpty() -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For example, 1 gives "1 trajet trouvé" and 3 gives "3 trajets trouvés".
                    Text(
                        pluraliser(etat.resultats.size, "trajet trouvé", "trajets trouvés"),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppColors.current.textSecondary
                    )
                    // One filter chip per TriTrajets entry. The chip equal to etat.tri is shown as
                    // selected.
                    for (tri in TriTrajets.entries) {
                        val choisir = remember(viewModel, tri) { { viewModel.changerTri(tri) } }
                        FilterChip(
                            selected = etat.tri == tri,
                            onClick = choisir,
                            label = { Text(tri.libelle) },
                            modifier = Modifier.padding(start = 6.dp)
                        )
                    }
                }

                // Tri par heure de départ ou par prix
                val tries = when (etat.tri) {
                    // Results are sorted on each composition, and the state keeps its own order.
                    // Sorting by dateDepart and then heureDepart compares strings, so the order is
                    // chronological only for fixed-width, zero-padded values, for example "08:15"
                    // before "14:00".
                    TriTrajets.HEURE -> etat.resultats.sortedWith(compareBy({ it.dateDepart }, { it.heureDepart }))
                    // sortedBy is stable, so trips with the same prixParPlace keep the order they
                    // had in etat.resultats.
                    TriTrajets.PRIX -> etat.resultats.sortedBy { it.prixParPlace }
                }
                for (trajet in tries) {
                    // Keyed on the trip as well as the view model, so each card's lambda opens its
                    // own trip.
                    val ouvrir = remember(viewModel, trajet) { { viewModel.ouvrirTrajet(trajet) } }
                    CarteTrajet(trajet, aujourdhui, ouvrir)
                }
            }
            else -> AucunTrajet(etat, ligne, viewModel::inscrireAlerte)
        }
        Spacer(Modifier.height(88.dp))
    }
}

/**
 * Detail sheet for one trip. Dismissing it calls onFermer. The Réserver button appears only when
 * peutReserver is true.
 */
@Composable
fun FeuilleDetailTrajet(
    trajet: TrajetInterurbain,
    peutReserver: Boolean,
    onFermer: () -> Unit,
    onReserver: () -> Unit
) {
    val aujourdhui = remember { maintenant().date }

    AppBottomSheet(
        onDismiss = onFermer,
        title = "${trajet.departVille} → ${trajet.arriveeVille}"
    ) {
        LigneDetail(
            "Départ",
            if (trajet.dateDepart == aujourdhui.toString()) {
                "Aujourd'hui à ${trajet.heureDepart}"
            } else {
                "${trajet.dateDepart} à ${trajet.heureDepart}"
            }
        )
        // The "Trajet" row is drawn only when resume finds a distance or a duration.
        resume(trajet)?.let { LigneDetail("Trajet", it) }
        if (peutReserver) {
            PrimaryButton("Réserver", onClick = onReserver, fullWidth = true)
        }
    }
}

/**
 * Two phases in one sheet: the booking form until etat.reservation is set, then the confirmation
 * view in its place.
 */
@Composable
fun FeuilleReservation(
    etat: ReservationInterurbaineState,
    onFermer: () -> Unit,
    onPlaces: (Int) -> Unit,
    onEspeces: (Boolean) -> Unit,
    onConfirmer: () -> Unit,
    onRecharger: () -> Unit
) {
    val trajet = etat.trajet
    val aujourdhui = remember { maintenant().date }
    // Dismissal is ignored while envoiEnCours is set, so the sheet stays open during the request.
    // Keying on etat rebuilds the lambda whenever the state changes, so the flag it reads is
    // current.
    val fermer = remember(etat, onFermer) { { if (!etat.envoiEnCours) onFermer() } }

    AppBottomSheet(onDismiss = fermer, title = "Confirmer la réservation") {
        if (etat.reservation != null) {
            // The confirmation's "Terminé" calls onFermer directly, skipping the in-flight check,
            // which no longer applies once a reservation exists.
            ReservationConfirmee(etat, onFermer)
        } else {
            LigneDetail(
                "${trajet.departVille} → ${trajet.arriveeVille}",
                if (trajet.dateDepart == aujourdhui.toString()) {
                    "Aujourd'hui à ${trajet.heureDepart}"
                } else {
                    "${trajet.dateDepart} à ${trajet.heureDepart}"
                }
            )
            // The upper limit is the trip's placesDisponibles, so the counter cannot request more
            // seats than the trip lists.
            CompteurPlaces("Nombre de places", etat.places, trajet.placesDisponibles, onPlaces)
            Preference("Payer au conducteur en espèces", etat.especes, onEspeces)
            SecondaryButton("Recharger mon portefeuille", onClick = onRecharger, fullWidth = true)
            // Disabled while the request is in flight, so repeated taps cannot send the same
            // booking more than once.
            PrimaryButton(
                "Réserver",
                onClick = onConfirmer,
                loading = etat.envoiEnCours,
                enabled = !etat.envoiEnCours,
                fullWidth = true
            )
        }
    }
}

/**
 * Publishing form made of titled cards; every edit goes to the view model. The caller supplies
 * aujourdhui, which is used only to label the day chips.
 */
@Composable
@JvmName("formulairePublication")
fun FormulairePublication(
    etat: PublicationState,
    viewModel: PublicationViewModel,
    aujourdhui: LocalDate,
    onVerifierIdentite: () -> Unit
) {
    val formulaire = etat.formulaire

    Section("Itinéraire") {
        ChampVille("Départ", formulaire.depart, formulaire.arrivee, viewModel::changerDepart)
        ChampVille("Arrivée", formulaire.arrivee, formulaire.depart, viewModel::changerArrivee)
    }
    Section("Date et heure") {
        // suggestions = false leaves out "Tous", so the form offers only concrete days;
        // formulaire.jour stays null until one is tapped.
        SelecteurJour(etat.jours, aujourdhui, formulaire.jour, false, viewModel::choisirJour)
    }
    Section("Véhicule") {
        // The upper bound etat.placesMax comes from the publication state.
        CompteurPlaces("Places proposées", formulaire.places, etat.placesMax, viewModel::changerPlaces)
    }
    Section("Prix et préférences") {
        Preference("Femmes seulement", formulaire.femmesSeulement, viewModel::changerFemmesSeulement)
    }

    // Each message in etat.erreurs gets its own banner. The single etat.erreur, if present,
    // follows after them.
    for (message in etat.erreurs) {
        ErrorBanner(message)
    }
    etat.erreur?.let { ErrorBanner(it) }

    // The identity button is added alongside the publish button rather than replacing it.
    if (etat.identiteRequise) {
        SecondaryButton("Vérifier mon identité", onClick = onVerifierIdentite, fullWidth = true)
    }

    // Disabled while etat.publication is true, so publier cannot be started again while a
    // publication is still in progress.
    PrimaryButton(
        "Publier le trajet",
        onClick = viewModel::publier,
        loading = etat.publication,
        enabled = !etat.publication,
        fullWidth = true
    )
    Spacer(Modifier.height(24.dp))
}

/**
 * A small label above its value, used for the rows of both the detail sheet and the booking sheet.
 */
@Composable
fun LigneDetail(libelle: String, valeur: String) {
    Column {
        Text(
            libelle,
            style = MaterialTheme.typography.labelMedium,
            color = AppColors.current.textSecondary
        )
        Text(
            valeur,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.current.textPrimary
        )
    }
}

/**
 * A heading followed by one tappable card per pair in lignesCourantes. A tap passes both cities to
 * surChoix.
 */
@Composable
fun LignesCourantes(surChoix: (String, String) -> Unit) {
    Text(
        "Lignes courantes",
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
        color = AppColors.current.textPrimary
    )

    for ((depart, arrivee) in lignesCourantes) {
        // Keyed on the callback and both cities, so each card keeps its own stable lambda.
        val cliquer = remember(surChoix, depart, arrivee) { { surChoix(depart, arrivee) } }

        ClickableCard(onClick = cliquer) {
            Text(
                "$depart → $arrivee",
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.current.textPrimary
            )
        }
    }
}

/**
 * A label filling the row with a switch at the end. The switch hands surChangement the new checked
 * value.
 */
@Composable
fun Preference(libelle: String, active: Boolean, surChangement: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            libelle,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.current.textPrimary
        )
        Switch(checked = active, onCheckedChange = surChangement)
    }
}

/**
 * Declared on ColumnScope so its children can use align(Alignment.CenterHorizontally). It draws
 * nothing if etat.reservation is null.
 */
@Composable
@JvmName("reservationConfirmee")
fun ColumnScope.ReservationConfirmee(etat: ReservationInterurbaineState, onTerminer: () -> Unit) {
    // Reads the reservation into a local value so the lines below use a non-null reference.
    val reservation = etat.reservation ?: return

    Icon(
        imageVector = Icons.Outlined.Verified,
        contentDescription = null,
        modifier = Modifier.size(48.dp).align(Alignment.CenterHorizontally),
        tint = AppColors.current.verified
    )
    Text(
        "Réservation confirmée",
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
        color = AppColors.current.textPrimary
    )

    val trajet = etat.trajet
    Text(
        "${trajet.departVille} → ${trajet.arriveeVille} · ${trajet.dateDepart} à ${trajet.heureDepart}",
        style = MaterialTheme.typography.bodyMedium,
        color = AppColors.current.textSecondary
    )

    // pluraliser gives "1 place" or "2 places".
    LigneDetail("Places", pluraliser(reservation.places, "place", "places"))
    // Only a methodePaiement equal to ModePaiement.ESPECES.code reads as cash to the driver; any
    // other value is labelled as a wallet debit.
    LigneDetail(
        if (reservation.methodePaiement == ModePaiement.ESPECES.code) {
            "À payer au conducteur"
        } else {
            "Débité de votre portefeuille"
        },
        formatPrix(reservation.prixTotal)
    )

    // A missing pass, a missing code or a blank code all hide the voucher row.
    val numeroBon = reservation.pass?.code?.takeIf { it.isNotBlank() }
    if (numeroBon != null) {
        LigneDetail("Numéro de bon", numeroBon)
    }

    PrimaryButton("Terminé", onClick = onTerminer, fullWidth = true)
}

/**
 * A card holding a semibold title, an 8 dp gap and the caller's content.
 */
@Composable
fun Section(titre: String, contenu: @Composable () -> Unit) {
    ClickableCard {
        Text(
            titre,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.current.textPrimary
        )

        Spacer(Modifier.height(8.dp))

        contenu()
    }
}

/**
 * A horizontally scrolling row of day chips, in the order of jours. surChoix receives the tapped
 * day, or null from "Tous" when suggestions is true.
 */
@Composable
fun SelecteurJour(
    jours: ArrayList<LocalDate>,
    aujourdhui: LocalDate,
    selection: LocalDate?,
    suggestions: Boolean,
    surChoix: (LocalDate?) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        if (suggestions) {
            // The "Tous" chip is selected whenever selection is null.
            val tous = remember(surChoix) { { surChoix(null) } }
            FilterChip(selected = selection == null, onClick = tous, label = { Text("Tous") })
        }

        for (jour in jours) {
            // Keyed on the day, so each chip's lambda sends its own date.
            val choisir = remember(jour, surChoix) { { surChoix(jour) } }

            FilterChip(
                selected = selection == jour,
                onClick = choisir,
                label = { Text(JourFormat.libelle(jour, aujourdhui)) }
            )
        }
    }
}

/** Résumé court du trajet : distance et durée. */
fun resume(trajet: TrajetInterurbain): String? {
    // A distance of zero or less is omitted, and a positive one is rounded to whole kilometres, so
    // 12.6 becomes "13 km".
    val distance = trajet.distanceKm.takeIf { it > 0.0 }?.let { "${it.roundToLong()} km" }
    val duree = trajet.dureeEstimee.takeIf { it.isNotBlank() }
    // For example, 152.4 km with "2 h 30" gives "152 km · 2 h 30", and one part alone is shown
    // without the separator. With neither part, the joined text is empty and null is returned,
    // which hides the summary lines in the callers.
    return listOfNotNull(distance, duree).joinToString(" · ").takeIf { it.isNotBlank() }
}

fun pluraliser(nombre: Int, singulier: String, pluriel: String): String {
    // Only counts above 1 take the plural, so 0 and 1 both use the singular form, for example "0
    // place".
    return "$nombre ${if (nombre > 1) pluriel else singulier}"
}

fun formatPrix(montant: Double): String {
    // The amount is rounded to a whole number with roundToLong, where halves go up (1500.5 becomes
    // 1501), and then formatted in Guinean francs.
    return formatMontant(montant.roundToLong(), Currency.GNF)
}

/** A section of the inter-city screens: its [title], then its [content] (a column's content), as its restart lambda calls it. */
fun section(title: String, content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compat.composeIn(composer, changed) { aide.screens.Section(title, content) }

/** An inter-city page's body: [content] in the page's padded column (the glue `app.feature.ads.ScreenRouteLambda` 19 restarts it). */
@Composable
fun InterurbainContent(content: @Composable () -> Unit) = Column(
    Modifier.fillMaxSize().padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
) { content() }

/** A trip preference (« Climatisation », « Musique »…) as a chip, set or not; a tap hands [onChange] the other value. */
@Composable
fun preference(libelle: String, active: Boolean, onChange: (Boolean) -> Unit) =
    FilterChip(selected = active, onClick = { onChange(!active) }, label = { Text(libelle) })
