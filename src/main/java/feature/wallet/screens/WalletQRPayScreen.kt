/*
 * Shows the QR payment screen. It collects the etat of PaiementQrViewModel and passes it to
 * CreationOffreState inside a Scaffold, along with the navigator and two locally remembered
 * values: the typed text and a dialog flag. An effect reacts to each new QR reading. When the
 * state at that moment carries a non-empty success id, the effect calls vm.fermer and then pops
 * this screen off the navigation stack.
 */
package feature.wallet.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.actions2.ScreenContentLambda
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.feature.wallet.PaiementQrViewModel

data object WalletQRPayScreen : Screen {
    @Composable
    override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        val vm: PaiementQrViewModel = koinScreenModel()
        val etat by vm.etat.collectAsState()
        // The screen holds this typed text and changes it only through onSaisieChange, so
        // CreationOffreState reads and writes it without owning it.
        var saisie by remember { mutableStateOf("") }
        var afficherDialogue by remember { mutableStateOf(false) }

        // Reacts to every new QR reading.
        LaunchedEffect(etat.lectureQr) {
            val idSucces = etat.idSucces
            if (!idSucces.isNullOrEmpty()) {
                // fermer runs before pop, so the view model is told to close while this screen is
                // still on top of the stack.
                vm.fermer()
                nav.pop()
            }
        }

        Scaffold(
            topBar = { ScreenContentLambda(nav, 29)(currentComposer, 0) },
            containerColor = AppColors.current().screenBackground,
        ) { padding ->
            CreationOffreState(
                vm = vm,
                nav = nav,
                etat = etat,
                afficherDialogue = afficherDialogue,
                onAfficherDialogueChange = { afficherDialogue = it },
                saisie = saisie,
                onSaisieChange = { saisie = it },
                innerPadding = padding,
            )
        }
    }
}
