/*
 * Shows one form that either publishes a new offer or edits an existing one, depending on whether
 * offerId is null, and uses the MissionsViewModel held by this screen. On entry it asks the view
 * model to load its data and, when an id is given, that offer. The fields live in local Compose
 * state and are filled once from the loaded offer when it appears in uiState. On submit the fields
 * become a CreerOffreDemande through buildOffreDemande, are checked by validateDemande, and go to
 * creerOffre or mettreAJourOffre. When viewModel.offrePubliee is set, a confirmation replaces the
 * form, and edit mode also offers a delete that must be confirmed.
 */
package feature.missions.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Work
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.appColors
import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.CreerOffreDemande
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.PricingMode
import app.presentation.MissionsViewModel

/**
 * Publication ou modification d'une offre : mission ponctuelle (défaut) ou offre d'emploi,
 * selon [JobContractType].
 */
public class MissionsNouvelleOffreScreen(
    private val typeInitial: JobContractType = JobContractType.MISSION_PONCTUELLE,
    /**
     * Identifiant de l'offre à éditer — null = création. L'écran charge l'offre par
     * le flux d'état partagé et pré-remplit le formulaire existant.
     */
    internal val offerId: String? = null,
) : Screen {

    /**
     * uiState is collected as Compose state, so each new value from the view model recomposes the
     * whole form; the view model is obtained through koinScreenModel, so it is tied to this screen
     * rather than built on each recomposition.
     */
    @Composable
    override fun Content() {
        // currentOrThrow throws if the screen is shown outside a Voyager Navigator; the navigator
        // is used here only to pop back.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MissionsViewModel>()
        val state by viewModel.uiState.collectAsState()

        // Chargement initial, puis chargement de l'offre à éditer le cas échéant.
        LaunchedEffect(Unit) { viewModel.charger() }
        // Keyed on offerId so that a different id starts a new load; with a null id nothing is
        // requested and the screen stays in creation mode.
        LaunchedEffect(offerId) { offerId?.let { viewModel.chargerOffre(it) } }
        // On leaving the screen by any path, it makes the same two calls that the error banner tap
        // and the confirmation button make: effacerMessage and notifierOffrePubliee.
        DisposableEffect(Unit) { onDispose { viewModel.effacerMessage(); viewModel.notifierOffrePubliee() } }

        // État du formulaire, initialisé à chaque entrée dans l'écran.
        var titre by remember { mutableStateOf("") }
        var description by remember { mutableStateOf("") }
        var type by remember { mutableStateOf(typeInitial) }
        // The pre-fill below never sets metier, so a trade code is sent only when one is picked in
        // SelecteurMetier; otherwise buildOffreDemande receives null.
        var metier by remember { mutableStateOf<Metier?>(null) }
        var competences by remember { mutableStateOf("") }
        var duree by remember { mutableStateOf("") }
        // Null means no pricing mode has been chosen, and buildOffreDemande then sends a null
        // pricingMode.
        var pricing by remember { mutableStateOf<PricingMode?>(null) }
        // Budgets are held as text, and edits pass through filtrerChiffres; buildOffreDemande also
        // drops any non-digit before parsing, so an empty field becomes null.
        var budgetMin by remember { mutableStateOf("") }
        var budgetMax by remember { mutableStateOf("") }
        var region by remember { mutableStateOf("") }
        var isRemote by remember { mutableStateOf(false) }
        var isUrgent by remember { mutableStateOf(false) }
        // Holds the message from the last submit; only editing the title or description, or a
        // later submit that passes, clears it.
        var validationErreur by remember { mutableStateOf<String?>(null) }

        // Mode édition : on récupère l'offre demandée dans l'état déjà chargé.
        val offreAModifier = state.offreChargee
            ?.takeIf { offerId != null && it.id == offerId }

        // Pré-remplissage unique du formulaire depuis l'offre à modifier.
        var formulairePrerempli by remember { mutableStateOf(false) }
        // Keyed on the offer itself, so the effect runs again whenever uiState brings a different
        // offer object. The check that its id matches offerId keeps an offer left in state with
        // another id from being used.
        LaunchedEffect(offreAModifier) {
            val source = offreAModifier
            // The formulairePrerempli flag makes the copy run once, so later emissions of the same
            // or an updated offer do not overwrite what the user has typed since.
            if (source != null && !formulairePrerempli) {
                formulairePrerempli = true
                titre = source.titre
                description = source.description
                type = source.jobType
                pricing = source.pricingMode
                // The amount is formatted with formaterMontant and the " FCFA" text is removed;
                // buildOffreDemande keeps only digits on submit, so any separators left here are
                // dropped. A null budget gives an empty field.
                budgetMin = source.budgetMin?.formaterMontant()?.replace(" FCFA", "") ?: ""
                budgetMax = source.budgetMax?.formaterMontant()?.replace(" FCFA", "") ?: ""
                // Null region, duration or skills become empty text, which buildOffreDemande sends
                // back as null if left unchanged.
                region = source.region.orEmpty()
                isRemote = source.isRemote
                isUrgent = source.isUrgent
                duree = source.durationLabel.orEmpty()
                // Skills are joined with ", " so that the split on ',' and the trim in
                // buildOffreDemande return the same list, e.g. [Kotlin, Compose] → "Kotlin,
                // Compose" → [Kotlin, Compose].
                competences = source.requiredSkills.joinToString(", ")
            }
        }

        // Reconstruit l'offre à partir des champs du formulaire (création ou édition).
        fun demandeFormulaire(): CreerOffreDemande = buildOffreDemande(
            titre = titre,
            description = description,
            type = type,
            metierCode = metier?.code,
            budgetMin = budgetMin,
            budgetMax = budgetMax,
            pricing = pricing,
            region = region,
            competences = competences,
            dureeEstimee = duree,
            isUrgent = isUrgent,
            isRemote = isRemote,
        )

        // The edit case is tested first, so an existing offer always shows "Modifier l'offre"
        // whatever its type. Otherwise the title follows the current type, which is set by
        // typeInitial or by the pre-fill.
        val titreEcran = when {
            offerId != null -> "Modifier l'offre"
            type.estEmploi -> "Publier une offre d'emploi"
            else -> "Publier une mission"
        }

        // The back arrow only pops the navigator; any unsaved field values are lost with this
        // screen's remembered state.
        AppScaffold(
            topBar = { AppTopBar(titreEcran, showBack = true, onBackClick = { navigator.pop() }) },
            containerColor = appColors().background
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The error banner sits above both branches, so an API error stays visible whether
                // the form or the confirmation is showing.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // Bandeau d'erreur API (ex. création refusée)
                    state.erreur?.let { msgErreur ->
                        FeatureCard(modifier = Modifier.clickable { viewModel.effacerMessage() }) {
                            // The card appears whenever uiState carries an error, and tapping
                            // anywhere on it calls effacerMessage.
                            Text(
                                text = msgErreur,
                                style = AppTypography.TextStyles.textSecondaryMedium,
                                color = appColors().eError,
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = "Toucher pour effacer",
                                style = AppTypography.TextStyles.displaySmallMedium.copy(fontWeight = FontWeight.Medium, fontSize = 11.sp, lineHeight = 14.sp),
                                color = appColors().tErrorSecondaryHover,
                            )
                        }
                    }

                    // Confirmation affichée après une création ou modification réussie, à la place du formulaire
                    if (viewModel.offrePubliee) {
                        // offrePubliee is read directly from the view model rather than from
                        // uiState, and it decides whether the form is replaced. estModification
                        // passes whether this was an edit. The button calls notifierOffrePubliee
                        // before popping back.
                        OffrePublieeContent(
                            estModification = offerId != null,
                            onVoirMesOffres = {
                                viewModel.notifierOffrePubliee()
                                navigator.pop()
                            },
                        )
                    } else {
                        // weight(1f) gives the scrolling form all the height left after the banner
                        // and the action column, so the buttons stay at the bottom while the
                        // fields scroll.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                        ) {
                            // ── Type d'offre + informations principales ──
                            InformationGroup(
                                title = "Informations principales",
                                subtitle = if (offerId != null) {
                                    "Corrigez le formulaire puis enregistrez vos modifications."
                                } else {
                                    "Remplissez le formulaire pour publier votre offre."
                                },
                            ) {
                                // Editing the title or description clears validationErreur,
                                // because these are two of the three things validateDemande
                                // checks; edits to the other fields leave the message shown.
                                ChampTexte(
                                    value = titre,
                                    onValueChange = { titre = it; validationErreur = null },
                                    label = "Titre de l'offre",
                                    placeholder = "Ex: Développeur Flutter",
                                    prefixIcon = Icons.Rounded.Work,
                                )
                                ChampTexte(
                                    value = description,
                                    onValueChange = { description = it; validationErreur = null },
                                    label = "Description",
                                    placeholder = "Décrivez le poste et le contexte…",
                                    minLines = 3,
                                )
                                // categories is read from uiState on each recomposition, so the
                                // selector updates as soon as the view model publishes new
                                // categories.
                                SelecteurMetier(
                                    metier = metier,
                                    onMetierChange = { metier = it },
                                    categories = state.categories,
                                )
                                // Free text in which commas separate the skills; on submit, pieces
                                // that are empty after trimming are dropped, and a list with
                                // nothing left is sent as null.
                                ChampTexte(
                                    value = competences,
                                    onValueChange = { competences = it },
                                    label = "Compétences requises",
                                    placeholder = "Séparées par des virgules",
                                    prefixIcon = Icons.Rounded.Bolt,
                                )
                                // The duration field shows only for employment offers. duree is
                                // still passed to buildOffreDemande for every type, so a
                                // pre-filled duration is sent even when the field is hidden.
                                if (type.estEmploi) {
                                    ChampTexte(
                                        value = duree,
                                        onValueChange = { duree = it },
                                        label = "Durée",
                                        placeholder = "Ex: 3 mois, CDD, CDI",
                                        prefixIcon = Icons.Rounded.CalendarToday,
                                    )
                                }
                            }

                            // ── Informations financières ──
                            InformationGroup(
                                title = "Informations financières",
                                subtitle = "Indiquez la rémunération et le mode de prix.",
                            ) {
                                // pricing stays null until a mode is chosen here, and a null mode
                                // is allowed by validateDemande.
                                PricingModeDropdown(
                                    selectedMode = pricing,
                                    onModeChange = { pricing = it },
                                )
                                // The two budget fields are independent while typing; their order
                                // is checked only on submit, where a minimum of 150000 with a
                                // maximum of 50000 is refused, while equal values pass.
                                ChampBudget(
                                    label = "Budget minimum",
                                    placeholder = "50 000 FCFA",
                                    value = budgetMin,
                                    onValueChange = { budgetMin = filtrerChiffres(it) },
                                )
                                ChampBudget(
                                    label = "Budget maximum",
                                    placeholder = "150 000 FCFA",
                                    value = budgetMax,
                                    onValueChange = { budgetMax = filtrerChiffres(it) },
                                )
                            }

                            // ── Informations sur le lieu ──
                            InformationGroup(
                                title = "Informations sur le lieu",
                                subtitle = "Précisez la zone de travail et si le service peut être réalisé à distance.",
                            ) {
                                // The region is trimmed on submit, and a blank entry is sent as
                                // null rather than as an empty string.
                                ChampTexte(
                                    value = region,
                                    onValueChange = { region = it },
                                    label = "Région / Ville",
                                    placeholder = "Ex: Abidjan, Cocody",
                                    prefixIcon = Icons.Rounded.LocationOn,
                                )
                                // When this switch is off, isUrgent is sent as null rather than
                                // false, because buildOffreDemande keeps only true; the remote
                                // switch below behaves the same way.
                                LigneInterrupteur(
                                    titre = "Mission urgente",
                                    subtitle = "Signaler qu'une intervention rapide est souhaitée.",
                                    checked = isUrgent,
                                    onCheckedChange = { isUrgent = it },
                                )
                                LigneInterrupteur(
                                    titre = "Travail à distance",
                                    subtitle = "Autoriser le service sans déplacement sur site.",
                                    checked = isRemote,
                                    onCheckedChange = { isRemote = it },
                                )
                            }

                            // The wording depends only on offerId, so it already shows the edit
                            // message while the offer is still loading.
                            InfoBanner(
                                message = if (offerId != null) {
                                    "Les prestataires seront notifiés de vos modifications. Les demandes existantes restent valables."
                                } else {
                                    "Après publication, les prestataires pourront voir votre offre et vous envoyer leurs demandes. Vous pourrez les comparer et choisir la plus adaptée depuis « Mes missions »."
                                },
                            )

                            // The message is drawn inside the scrolling column after the info
                            // banner, not next to the field it concerns.
                            validationErreur?.let { erreur ->
                                Text(
                                    text = erreur,
                                    style = AppTypography.TextStyles.textSecondaryMedium,
                                    color = appColors().eError,
                                )
                            }

                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // ── Action finale ──
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // The request is built from the current fields and validated first. An
                            // edit is sent only once the edited offer is in state, because its id
                            // is needed. A creation is sent only when offerId is null. If offerId
                            // is set but the offer has not arrived, the click only validates. The
                            // button is disabled while publicationEnCours is true.
                            Button(
                                onClick = {
                                    val erreur = validateDemande(demandeFormulaire())
                                    validationErreur = erreur
                                    if (erreur == null) {
                                        if (offreAModifier != null) {
                                            // demandeFormulaire runs again here and reads the same
                                            // field values in the same click, so the request sent
                                            // matches the one just validated.
                                            viewModel.mettreAJourOffre(offreAModifier.id, demandeFormulaire())
                                        } else if (offerId == null) {
                                            viewModel.creerOffre(demandeFormulaire())
                                        }
                                    }
                                },
                                modifier = buttonSizing(width = ButtonWidth.Ample, size = ButtonSize.Regular).fillMaxWidth(),
                                enabled = !viewModel.publicationEnCours,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = appColors().bActive,
                                ),
                            ) {
                                // While a call is running, the spinner replaces the label.
                                if (viewModel.publicationEnCours) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        color = Color.White,
                                        strokeWidth = 2.dp,
                                    )
                                } else {
                                    Text(
                                        text = when {
                                            // The order of these cases matches titreEcran, so the
                                            // button label and the screen title always name the
                                            // same mode.
                                            offerId != null -> "Enregistrer les modifications"
                                            type.estEmploi -> "Publier l'offre"
                                            else -> "Publier la mission"
                                        },
                                        style = AppTypography.TextStyles.titleMedium,
                                        color = Color.White,
                                    )
                                }
                            }

                            // En édition, on ajoute une suppression confirmée — bouton destructif,
                            // désactivé tant qu'un appel est en cours.
                            val cibleSupprimee = offreAModifier
                            // The delete controls exist only while the edited offer is loaded into
                            // state; in creation mode, or before loading finishes, this block is
                            // skipped.
                            if (cibleSupprimee != null) {
                                // remember is called inside the if, so the dialog flag is dropped
                                // and starts false again whenever the edited offer leaves state.
                                var afficherConfirmation by remember { mutableStateOf(false) }

                                // This button only opens the confirmation dialog and deletes
                                // nothing itself; like the submit button, it is disabled while
                                // publicationEnCours is true.
                                androidx.compose.material3.OutlinedButton(
                                    onClick = { afficherConfirmation = true },
                                    modifier = buttonSizing(width = ButtonWidth.Ample, size = ButtonSize.Regular)
                                        .fillMaxWidth(),
                                    enabled = !viewModel.publicationEnCours,
                                    border = androidx.compose.foundation.BorderStroke(2.dp, appColors().eError),
                                ) {
                                    Text(
                                        text = "Supprimer l'offre",
                                        style = AppTypography.TextStyles.titleMedium,
                                        textAlign = TextAlign.Center,
                                        color = appColors().eError,
                                    )
                                }

                                if (afficherConfirmation) {
                                    // The name comes from the loaded offer, not from the title
                                    // field, so unsaved title edits do not appear in the dialog.
                                    val nomOffre = cibleSupprimee.titre
                                    // Tapping outside the dialog or pressing back closes it just
                                    // as Annuler does, without deleting.
                                    androidx.compose.material3.AlertDialog(
                                        onDismissRequest = { afficherConfirmation = false },
                                        title = {
                                            Text(
                                                text = "Supprimer l'offre « $nomOffre » ?",
                                                style = AppTypography.TextStyles.titleMedium,
                                            )
                                        },
                                        text = {
                                            Text(
                                                text = "Cette action est définitive et retirera l'offre de la place de marché.",
                                                style = AppTypography.TextStyles.textSecondaryMedium,
                                            )
                                        },
                                        confirmButton = {
                                            androidx.compose.material3.TextButton(
                                                onClick = {
                                                    afficherConfirmation = false
                                                    viewModel.supprimerOffre(cibleSupprimee.id)
                                                },
                                            ) {
                                                // The confirm button closes the dialog first and
                                                // then asks the view model to delete using the
                                                // loaded offer's id; whatever follows depends only
                                                // on the state the view model publishes.
                                                Text("Supprimer", color = appColors().eError)
                                            }
                                        },
                                        dismissButton = {
                                            androidx.compose.material3.TextButton(
                                                onClick = { afficherConfirmation = false },
                                            ) {
                                                Text("Annuler")
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
