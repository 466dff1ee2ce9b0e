/*
 * Builds the identity verification hub as a Voyager Screen that reads everything it shows from a
 * Koin-provided IdentiteViewModel. On entry it asks the view model to load, sends EventEffects
 * events to onEvent, and collects uiState, which drives the whole layout. Each card's click calls
 * a view model method. When the state then carries a destination, an effect reports it as opened
 * and navigates. All cards are disabled while the state is busy, and a third-party request section
 * appears only when a pending request or a request message exists.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.actions.ComposeUtils
import app.intro.DividerLine
import app.mapping.EventEffects
import app.presentation.IdentiteViewModel
import app.presentation.pageIdentite
import app.actions.Destination
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import app.theme.AppColors

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.brivaro.app.data.repositories.DemandeVerification

/**
 * Holds no state of its own: every recomposition rebuilds the layout from the current uiState.
 */
class IdentiteVerificationScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<IdentiteViewModel>()
        // Keyed on Unit, so load runs once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load() }
        // Keyed on viewModel, so EventEffect gets the same callback instance across recompositions
        // and a new one only for a different view model.
        val retour = remember(viewModel) { { event: Any? -> viewModel.onEvent(event) } }
        EventEffects.EventEffect(null, retour)
        // The delegate reads the latest StateFlow value, and each new emission recomposes this
        // function.
        val uiState by viewModel.uiState.collectAsState()
        // A card's step: the NFC card is this app's page (NavigatorActionLambda 7), the others the identity app's.
        val context = LocalContext.current
        // Keyed on the destination, so the effect restarts only when that value changes; a null
        // value returns at once. destinationOuverte is called before either navigation branch
        // runs.
        LaunchedEffect(uiState.destination) {
            val destination = uiState.destination ?: return@LaunchedEffect
            viewModel.destinationOuverte()
            // The navigator action is built and invoked at once. Other destinations use an
            // explicit Intent to the class that pageIdentite returns for them.
            if (destination == Destination.CARTE) NavigatorActionLambda(navigator, 7)()
            else context.startActivity(Intent(context, pageIdentite(destination)))
        }
        // The first request that still waits for an answer
        var retour2: DemandeVerification? = null
        // A linear scan in list order that stops at the first "envoyee" or "ouverte" status. For
        // statuses [refusee, ouverte, envoyee] it picks the second entry. An empty list, or one
        // with no match, leaves the value null.
        for (element in uiState.demandes) {
            if (element.statut == "envoyee" || element.statut == "ouverte") {
                retour2 = element
                break
            }
        }
        // Copies the loop result into a read-only value that the Scaffold content lambda captures.
        val demande = retour2
        // The status object wins over the KYC object. If the status is absent or its level is
        // null, the KYC level is used; if both are missing, null is passed on.
        val kycNiveau = uiState.identiteStatus?.kycNiveau ?: uiState.identiteKyc?.kycNiveau
        val busy = uiState.busy
        Scaffold(
            topBar = { IdentiteTopBar(navigator) },
            containerColor = AppColors.current().background
        ) { values ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.current().background)
                    .padding(values)
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val effNiveau = kycNiveau
                // The statut falls back in the same order but on its own. The level can therefore
                // come from identiteStatus while the statut comes from identiteKyc.
                BookingNavigationLambda.kycLevelSection(
                    effNiveau,
                    uiState.identiteStatus?.kycStatut ?: uiState.identiteKyc?.kycStatut,
                    uiState.entreprises
                )
                ComposeUtils.addSpacer(20f)
                // A single busy flag gates every card below, so no action can start while another
                // is running.
                val aiOK = !busy
                // The rank threshold of 2 also switches the company card's subtitle. With rank 1,
                // the identity card is emphasized and the company text asks for identity first.
                // With rank 2 or more, the identity card is not emphasized and the company text
                // describes the represented companies.
                val personneFirst = BookingNavigationLambda.kycRank(effNiveau) < 2
                val id = remember(viewModel) {
                    { viewModel.verifierIdentite() }
                }
                BookingNavigationLambda.verificationCard(
                    title = "Vérifier mon identité",
                    subtitle = "Votre pièce — recto, verso, lecture de la bande et de la puce — puis votre visage et quelques gestes. Les étapes vous guident une à une.",
                    enabled = aiOK,
                    emphasized = personneFirst,
                    onClick = id
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Its click lambda is keyed on effNiveau as well as viewModel. Without the level
                // key, verifierEntreprise would keep the level captured at the first composition.
                BookingNavigationLambda.verificationCard(
                    title = "Vérifier mon entreprise",
                    subtitle = if (BookingNavigationLambda.kycRank(effNiveau) >= 2) "Les sociétés que vous représentez : le dossier de chacune, le pouvoir si vous êtes mandataire, et ses bénéficiaires effectifs." else "Votre identité d'abord : une société n'agit que par une personne vérifiée. Nous commencerons par elle, puis votre entreprise suivra.",
                    enabled = aiOK,
                    emphasized = false,
                    onClick = remember(
                        effNiveau,
                        viewModel
                    ) { { viewModel.verifierEntreprise(effNiveau) } })
                var idSpacerHeight = ComposeUtils.spacerHeight(28f)
                Text(
                    text = "Mon identité numérique",
                    color = AppColors.current().textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                ComposeUtils.addSpacer(12f)
                val vCard = remember(viewModel) {
                    { viewModel.ouvrirCarte() }
                }
                BookingNavigationLambda.verificationCard(
                    title = "Ma carte d'identité numérique",
                    subtitle = "La présenter par un code, l'imprimer sur une feuille signée.",
                    enabled = aiOK,
                    emphasized = false,
                    onClick = vCard
                )
                ComposeUtils.addSpacer(12f)
                val shareOptions = remember(viewModel) {
                    { viewModel.ouvrirPartage() }
                }
                BookingNavigationLambda.verificationCard(
                    title = "Partager mon identité",
                    subtitle = "Choisir ce qu'un tiers verra, pour quoi, et couper le partage à tout moment.",
                    enabled = aiOK,
                    emphasized = false,
                    onClick = shareOptions
                )
                ComposeUtils.addSpacer(12f)
                val documentsOptions = remember(viewModel) {
                    { viewModel.ouvrirDocuments() }
                }
                BookingNavigationLambda.verificationCard(
                    title = "Mes documents",
                    subtitle = "Le rapport de vérification et les attestations, signés.",
                    enabled = aiOK,
                    emphasized = false,
                    onClick = documentsOptions
                )
                ComposeUtils.addSpacer(12f)
                val walletOptions = remember(viewModel) {
                    { viewModel.ouvrirVerify() }
                }
                BookingNavigationLambda.verificationCard(
                    title = "Tout Exemplia ID",
                    subtitle = "Signatures, contrôle d'une pièce, applications connectées, appareils…",
                    enabled = aiOK,
                    emphasized = false,
                    onClick = walletOptions
                )
                // While busy, a 22 dp divider line is centered below the cards.
                if (busy) {
                    ComposeUtils.addSpacer(14f)
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        DividerLine(
                            modifier = Modifier.height(22.dp),
                            color = AppColors.current().divider,
                            thickness = 2.dp
                        )
                    }
                }
                // A message alone shows the heading and the text with no card. A pending request
                // alone shows the heading and its card.
                if (demande != null || uiState.demandeMessage != null) {
                    var dSpacerHeight = ComposeUtils.spacerHeight(28f)
                    Text(
                        text = "Demande d'un tiers",
                        color = AppColors.current().textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The !! relies on this non-null check of the same state value.
                    if (uiState.demandeMessage != null) {
                        Text(
                            text = uiState.demandeMessage!!,
                            color = AppColors.current().textSecondary,
                            fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth()
                        )
                        ComposeUtils.addSpacer(12f)
                    }
                    // Before consent, the request shows a consent prompt whose enablement follows
                    // canContinue rather than busy. After consent, it shows an emphasized continue
                    // card.
                    demande?.let { d ->
                        if (!d.consentementDonne) {
                            // Keyed on d, so accepting always targets the request currently shown,
                            // even when a different pending request replaces it.
                            BookingNavigationLambda.consentRequest(
                                demande = d,
                                canContinue = uiState.canContinue,
                                onSetAllow = remember(
                                    viewModel,
                                    d
                                ) { { viewModel.accepterDemande(d) } })
                        } else {
                            // Unlike the consent action, continuerDemande receives no request, and
                            // its lambda is keyed only on viewModel.
                            BookingNavigationLambda.verificationCard(
                                title = "Continuer pour " + d.demandeur,
                                subtitle = "Vous avez accepté. Faites votre vérification : elle répondra à cette demande.",
                                enabled = aiOK,
                                emphasized = true,
                                onClick = remember(viewModel) {
                                    { viewModel.continuerDemande() }
                                })
                        }
                    }
                }
                // The footer appears only when the state carries a message, centered across the
                // full width.
                uiState.footerMessage?.let { fm ->
                    var fSpacerHeight2 = ComposeUtils.spacerHeight(14f)
                    Text(
                        text = fm,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.current().textSecondary,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Trailing space so the last element does not sit flush against the end of the
                // scrolled column.
                ComposeUtils.addSpacer(24f)
            }
        }
    }
}
