/*
 * Draws one of many small Compose UI fragments, chosen by the integer kind from the two values
 * captured at construction. Each branch casts first and second to the types it needs and then
 * draws. The casts are unchecked, so a kind paired with values of other types fails with
 * ClassCastException during composition. Kinds 19 to 28 hand off to private builders that read the
 * same two fields. The p1 argument of invoke is read only by kind 20; every other kind ignores it.
 */
package agriculture.screens

import aide.screens.AideFinanceCard
import aide.screens.AideFinanceState
import aide.screens.IconScreenLambdas
import app.agriculture.MarcheAgricoleScreenModel
import app.fenveria.screens.FenveriaHandler
import app.fenveria.screens.FenveriaIcons
import app.diaspora.ui.AgentFilters
import app.diaspora.ui.AgentsIcons
import app.diaspora.ui.AgentsUiState
import app.diaspora.ui.DiasporaRegionModel
import app.feature.fil.FeedListState
import app.feature.fil.FeedViewModel
import app.feature.fil.FilSocialConstants
import app.feature.fil.FilSocialState
import app.notifications.screens.NotificationsIcons
import app.presentation.EpargneCreerState
import app.presentation.NotificationService
import app.reader.LiseuseModel
import app.reader.LiseuseUiState
import app.reader.OfflineSection
import app.reader.ReaderComposables
import app.reader.ReadingSettings
import app.state.RideRequestCallbacks
import app.state.RideRequestComponents
import app.theme.AppColors
import app.transport.interurbain.FormulaireHandler
import app.transport.interurbain.FormulaireTrajet
import app.transport.interurbain.ChampVille as champVille
import app.reader.regler
import app.reader.supprimerCopie
import app.reader.telechargerCopie
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.InlineErrorMessage
import app.ui.components.OutlineButton
import app.ui.components.SecondaryButton
import app.ui.composables.SignatureBottomSheet
import app.ui.screens.SignatureState
import assistant.screens.AssistantActiviteState
import assistant.screens.AssistantIcons
import assistant.screens.AssistantState
import com.brivaro.app.data.immobilier.VisiteImmobilier
import com.brivaro.app.data.wallet.DevisTransfert
import com.brivaro.app.domain.fil.GroupeStoriesDuFil
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.libelleAppel
import com.brivaro.app.domain.immobilier.POLITIQUES_ANNULATION
import com.brivaro.id.ActiviteSignature
import cafe.adriel.voyager.navigator.Navigator
import epargne.ui.EpargneDetailCard
import epargne.ui.EpargneObjectif
import feature.home.HomeHeader
import feature.home.HomeSection
import feature.wallet.screens.CampagneJoinCard
import finance.FinanceUiState
import finance.FinanceViewModel
import images.ImageResourceState
import livres.LivresActions
import location.LocationState
import location.LocationStatus
import navigation.NavigationLambdas
import wallet.WalletDashboardHandler
import wallet.WalletState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as Material3Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

/**
 * Composable content shared by several screens; [kind] selects which content is drawn
 * from the two captured values [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class InscriptionStep(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) {

    /**
     * Lets a caller put a String first value ahead of kind; it only reorders the arguments and
     * passes them to the primary constructor.
     */
    constructor(first: String, kind: Int, second: Any?) : this(kind, first, second)

    /**
     * The operator lets an instance be called like a composable lambda; p1 is typed Any so the
     * instance fits that call shape, and only kind 20 casts it.
     */
    @Composable
    operator fun invoke(p1: Any) {
        // Kinds 0 to 28 each have a branch but 4, 5 and 26 (Stripe Link's button states, its
        // address element and its saved-methods row, dropped: see README). Any other value,
        // negative ones included, draws the notification action below.
        when (kind) {
            // Kind 0 expects first to be the message and second the screen model; retrying calls
            // load on that model.
            0 -> {
                val msg = first as String
                val vm = second as MarcheAgricoleScreenModel
                ErrorMessage(msg, onRetry = { vm.load() })
            }
            1 -> {
                Material3Text(
                    text = "Si aucune de ces solutions ne résout votre problème, contactez notre support technique disponible 7j/7.",
                    color = AppColors.current().textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
                val navigator = first as Navigator
                // The click handler is remembered with navigator as its key, so recompositions
                // reuse one handler object until a different navigator is captured.
                SecondaryButton(
                    text = "Messagerie Nexora",
                    onClick = remember(navigator) { NavigationActions(navigator, 29) },
                    fullWidth = true,
                    leadingIcon = IconScreenLambdas.lambda2 as @Composable () -> Unit
                )
                // The second value must be a UriHandler; the outline button opens a mailto URI
                // through it, which hands the address to whatever mail app the platform picks.
                val uriHandler = second as UriHandler
                OutlineButton(
                    text = "support@nexora.example",
                    onClick = { uriHandler.openUri("mailto:support@nexora.example") },
                    fullWidth = true,
                    leadingIcon = IconScreenLambdas.lambda3 as @Composable () -> Unit
                )
            }
            2 -> {
                val etat = first as AideFinanceState
                val navigator = second as Navigator
                // The remembered lambda is keyed on both navigator and etat, so a new state object
                // rebuilds it and the card never acts on a stale state.
                AideFinanceCard(
                    etat,
                    remember(navigator, etat) { NavigationLambdas(13, navigator, etat) }
                )
            }
            3 -> {
                val viewModel = first as AssistantState
                val etat = second as State<AssistantActiviteState>
                // Reading etat.value here subscribes this composition to the state, so the button
                // re-enables as soon as occupe turns false.
                IconButton(
                    onClick = { viewModel.fermer() },
                    enabled = !etat.value.occupe,
                    content = AssistantIcons.back
                )
            }
            6 -> {
                val formulaire = first as FormulaireTrajet
                val formType = formulaire.depart
                val validationViewModel = second as FormulaireHandler
                // Each city field also receives the opposite city, and every edit goes to the
                // handler method for that field; the form object is only read here, never changed.
                champVille("Ville de départ", formType, formulaire.destination) { validationViewModel.depart(it) }
                FormTextField(formulaire.lieuDepart, { validationViewModel.lieuDepart(it) }, label = "Lieu de départ (facultatif)", placeholder = "Ex. Gare routière de Bonfi")
                champVille("Ville d'arrivée", formulaire.destination, formulaire.depart) { validationViewModel.destination(it) }
                FormTextField(formulaire.lieuArrivee, { validationViewModel.lieuArrivee(it) }, label = "Lieu d'arrivée (facultatif)")
                FormTextField(formulaire.villesArret, { validationViewModel.arretIntermediaire(it) }, label = "Villes d'arrêt (facultatif)", placeholder = "Ex. Mamou, Pita")
            }
            7 -> {
                val repository = first as FenveriaHandler
                val groupeId = second as MutableState<*>
                // The MutableState itself, not its current value, is passed to marquerLu, so the
                // handler sees whatever value the state holds at click time.
                IconButton(
                    onClick = { repository.marquerLu(groupeId) },
                    content = FenveriaIcons.back
                )
            }
            8 -> {
                val handler = first as DiasporaRegionModel
                val etat = second as State<AgentsUiState>
                // One chip is drawn per entry of AgentFilters.all, and it shows as selected when
                // it equals the current filter; clicking forwards that entry to selectRegion.
                AgentFilters.all.forEach { r ->
                    val filtreSelectionne = etat.value.filtre
                    FilterChip(
                        selected = filtreSelectionne == r,
                        onClick = { handler.selectRegion(r) },
                        label = { Material3Text(r) }
                    )
                }
            }
            9 -> {
                // The title follows the proches flag: when it is true the button reads "Agents à
                // moins de 10 km", otherwise "Près de moi".
                val titre = if ((second as State<AgentsUiState>).value.proches) "Agents à moins de 10 km" else "Près de moi"
                val positionRequester = first as LocationState
                // While the status is EN_COURS the button shows a spinner and is disabled, so a
                // second position request cannot start until the first ends.
                val enCours = positionRequester.status == LocationStatus.EN_COURS
                SecondaryButton(
                    text = titre,
                    onClick = { positionRequester.obtenirPosition() },
                    loading = enCours,
                    enabled = !enCours,
                    fullWidth = true,
                    leadingIcon = AgentsIcons.nearMe
                )
                // When message() returns null no caption is drawn, so the layout shrinks to the
                // button alone.
                positionRequester.message()?.let { message ->
                    Material3Text(text = message, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
            10 -> {
                // Kind 10 draws an icon-only text button with a null content description, so
                // accessibility services get no label for it.
                val action = first as () -> Unit
                val labels = second as ImageVector
                TextButton(onClick = action) { Icon(labels, contentDescription = null) }
            }
            11 -> {
                val retry = first as WalletDashboardHandler
                val etat = second as State<WalletState>
                val erreur = etat.value.errorMessage
                // A null error message falls back to the generic text, and retrying reloads
                // through the handler.
                InlineErrorMessage(erreur ?: "Erreur de chargement", { retry.load() })
            }
            12 -> {
                val code = first as String
                val devis = second as DevisTransfert?
                if (devis != null) {
                    CampagneJoinCard(code, devis)
                }
            }
            13 -> {
                val callbacks = first as RideRequestCallbacks
                val sendMessage = second as (String) -> Unit
                // A null sendMessage on the callbacks becomes an empty string before it reaches
                // the component.
                RideRequestComponents.show(callbacks.sendMessage ?: "", sendMessage)
            }
            14 -> {
                val action = first as Painter
                val callbacks = second as ImageResourceState
                // stringResource resolves the id for the current configuration; an id that is not
                // a string resource throws instead of drawing the image.
                val resId = stringResource(callbacks.resourceId)
                Image(painter = action, contentDescription = resId, colorFilter = callbacks.colorFilter)
            }
            15 -> {
                val config = first as EpargneObjectif
                val callbacks = second as EpargneCreerState
                EpargneDetailCard(config.nom, { callbacks.ouvrir(config) })
            }
            16 -> {
                val etat = first as String
                val label = second as TextStyle
                Text(text = etat, style = label)
            }
            17 -> {
                val viewModel = first as FeedViewModel
                val etat = second as State<FilSocialState>
                IconButton(onClick = { viewModel.rafraichir() }, enabled = !etat.value.fil.isRefreshing, content = FilSocialConstants.back)
            }
            18 -> {
                val etat = first as FeedListState
                val tryClick = second as FeedViewModel
                // orEmpty turns a null error into an empty message rather than hiding the error
                // view.
                ErrorMessage(etat.erreur.orEmpty(), onRetry = { tryClick.chargerAccueil() })
            }
            19 -> buildStoryNextButtonText()
            // Only here is p1 used, as the inner text field slot that the search box wraps.
            20 -> buildSearchField(p1 as @Composable () -> Unit)
            21 -> buildFinanceErrorItem()
            22 -> buildSignatureSheet()
            23 -> buildHomeHubItem()
            24 -> buildCancellationChips()
            25 -> buildVisitSubtitle()
            27 -> buildBackTopBarAction()
            28 -> buildLiseuseBottomSheet()
            else -> {
                // The fallback needs second to be a State holding a Number, truncated by toInt; a
                // count of 3 shows the mark-all-read button, while 0 or any negative count draws
                // nothing.
                val check = ((second as State<*>).value as Number).toInt()
                if (check > 0) {
                    val notifications = first as NotificationService
                    TextButton(onClick = { notifications.toutLu() }, content = NotificationsIcons.icon)
                }
            }
        }
    }

    @Composable
    private fun buildStoryNextButtonText() {
        val index = second as MutableIntState
        val groupe = first as GroupeStoriesDuFil
        // With 3 stories lastIndex is 2, so indexes 0 and 1 show "Suivante" and index 2 shows
        // "Terminer"; an empty group has lastIndex -1 and always shows "Terminer".
        Material3Text(
            text = if (index.intValue < groupe.stories.lastIndex) "Suivante" else "Terminer",
            color = Color.White
        )
    }

    @Composable
    private fun buildSearchField(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.TopStart) {
            val hintStyle = (second as MutableState<String>).value
            // The hint is drawn only while the query is empty; the Box stacks children, so the
            // inner text field, emitted last, sits on top of it at the top-start corner.
            if (hintStyle.isEmpty()) {
                Material3Text(
                    text = first as String,
                    color = AppColors.current().textPrimary,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            innerTextField()
        }
    }

    @Composable
    private fun buildFinanceErrorItem() {
        // Like kind 11, a null error falls back to the generic message, and retry calls load on
        // the finance model.
        val state = (second as State<FinanceUiState>).value
        val error = state.errorMessage
        val viewModel = first as FinanceViewModel
        ErrorMessage(
            error ?: "Erreur de chargement",
            onRetry = { viewModel.load() }
        )
    }

    @Composable
    private fun buildSignatureSheet() {
        val etat = first as SignatureState
        val signature = second as ActiviteSignature
        // The sheet learns whether today is already signed; signing goes through a reference to
        // signer, and acknowledging calls finish.
        SignatureBottomSheet(
            message = etat.message,
            signeDejaAuj = signature.estSigneAujourdhui(),
            onSignature = signature::signer,
            onCompris = { signature.finish() }
        )
    }

    @Composable
    private fun buildHomeHubItem() {
        val action = second as Navigator
        // Each destination chosen in the header is pushed onto the navigator stack, so back
        // returns to this screen.
        HomeHeader(
            first as HomeSection,
            { destination -> action.push(destination) }
        )
    }

    @Composable
    private fun buildCancellationChips() {
        // One chip is drawn per cancellation policy, and it is selected when its cle equals the
        // captured key string; clicking passes the whole policy to the callback, which is cast
        // again on every pass.
        for (etat in POLITIQUES_ANNULATION) {
            val cle = etat.cle
            val options = second as (ChoixImmo) -> Unit
            FilterChip(
                selected = (first as String) == cle,
                onClick = { options(etat) },
                label = { Material3Text(etat.libelle) }
            )
        }
    }

    @Composable
    private fun buildVisitSubtitle() {
        val sortie = second as VisiteImmobilier
        // The subtitle joins the owner mandate's label and the captured string with a middle dot,
        // as in "label · text".
        Material3Text(
            text = "${sortie.mandatProprietaire.libelleAppel()} \u00b7 ${first as String}"
        )
    }

    @Composable
    private fun buildBackTopBarAction() {
        val action = first as () -> Unit
        val state = second as MutableState<*>
        // The remembered handler is keyed on action only, so a new state object with the same
        // action keeps the handler built around the old state.
        IconButton(
            onClick = remember(action) { LivresActions(action, state, 8) },
            content = ReaderComposables.openFileIconLambda as @Composable () -> Unit
        )
    }

    @Composable
    private fun buildLiseuseBottomSheet() {
        val etat = second as State<LiseuseUiState>
        val reglages = etat.value.reglages
        val regler = first as LiseuseModel
        // The settings are read from the current UI state, and every change is routed back through
        // the model's regler.
        ReadingSettings(reglages, regler::regler)
        // The offline section offers the download while no copy is kept, and the update and
        // delete controls once it is.
        OfflineSection(
            state = etat.value,
            onDownload = regler::telechargerCopie,
            onRemove = regler::supprimerCopie
        )
    }
}
