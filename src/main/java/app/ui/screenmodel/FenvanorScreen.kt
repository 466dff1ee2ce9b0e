/*
 * Renders the Fenvanor screen: it gets a FenvanorViewModel through Koin, collects its uiState and
 * keeps the form fields and payment results in remembered state that is passed down to PointList.
 * A Stripe payment sheet reports its result to a callback built from onResultat, and the sheet is
 * wrapped into paiementCarte for card payment. The counter rafraichissement is shared with
 * onResultat and drives viewModel.actualiser each time it changes, while charger runs once when
 * the screen first composes.
 */
package app.ui.screenmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.stripe.android.paymentsheet.rememberPaymentSheet
import app.actions.ActionHandler
import app.actions.ScanResultHandler
import app.actions.StateHolder
import app.ui.components.Scaffold
import app.theme.AppColors
import evralin.sos.LazyColumnContent
import fenvanor.FenvanorViewModel

data object FenvanorScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<FenvanorViewModel>()
        val state by viewModel.uiState.collectAsState()

        // Champs du formulaire et résultats du paiement
        val montant            = remember { mutableStateOf("") }
        val telephone          = remember { mutableStateOf("") }
        val moyenPaiement      = remember { mutableStateOf("orange_money") }
        val erreurSaisie       = remember { mutableStateOf<String?>(null) }
        val messageResultat    = remember { mutableStateOf("") }
        val erreurPaiement     = remember { mutableStateOf<String?>(null) }
        val rafraichissement   = remember { mutableStateOf(0) }

        // Keyed on viewModel, so it is rebuilt only when the view model changes; it gets the same
        // state holders the screen reads, so a change it makes to rafraichissement restarts the
        // refresh effect below.
        val onResultat = remember(viewModel) { LazyColumnContent(viewModel, erreurPaiement, messageResultat, rafraichissement, 1, false) }

        // Paiement par carte via la feuille de paiement Stripe
        val applicationContext = LocalContext.current.applicationContext
        // Lets the callback below, built once, still reach the latest onResultat instead of the
        // one captured at creation.
        val currentOnResultat = rememberUpdatedState(onResultat)
        // The State object is stable across recompositions, so this callback is created only once.
        val paymentResultCallback = remember(currentOnResultat) { ScanResultHandler(currentOnResultat) }
        val paymentSheet = rememberPaymentSheet(paymentResultCallback)
        // Rebuilt only when paymentSheet or applicationContext changes, so recompositions keep the
        // same holder.
        val paiementCarte = remember(paymentSheet, applicationContext) {
            StateHolder(ActionHandler(0, applicationContext, paymentSheet))
        }

        // Runs on first composition with 0 and again on each change, cancelling an actualiser call
        // that is still running.
        LaunchedEffect(rafraichissement.value) {
            viewModel.actualiser(rafraichissement.value)
        }

        // The Unit key means charger runs once on entering composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.charger()
        }

        // UI ──────────────────────────────────────────────
        Scaffold(
            topBar = { FenvanorTopBar(navigator) },
            containerColor = AppColors.colors().screenBackground
        ) { padding ->
            PointList(
                paiementCarte     = paiementCarte,
                state             = state,
                viewModel         = viewModel,
                montant           = montant,
                telephone         = telephone,
                moyenPaiement     = moyenPaiement,
                erreurSaisie      = erreurSaisie,
                messageResultat   = messageResultat,
                erreurPaiement    = erreurPaiement,
            )
        }
    }
}
