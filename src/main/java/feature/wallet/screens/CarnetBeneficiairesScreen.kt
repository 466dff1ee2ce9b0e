/*
 * Shows a screen of saved contacts. Its state comes from a CarnetViewModel obtained through Koin,
 * whose etat flow is collected as Compose state and passed with the scaffold padding to
 * CarnetBeneficiairesContenu. The screen also keeps two local UI values: whether the add form is
 * open, and which contact is waiting to be deleted. When the content reports a contact through
 * onSupprimer, a confirmation dialog appears. Confirming calls vm.supprimer with that contact's
 * identifiant and clears the pending contact, and dismissing clears it as well.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import agriculture.screens.DialogDismissLambda
import app.actions2.ScreenContentLambda
import app.feature.ads.ComposeContentLambda
import app.theme.AppColors
import app.ui.components.AppScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.feature.wallet.CarnetViewModel

data object CarnetBeneficiairesScreen : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        val vm: CarnetViewModel = koinScreenModel()
        val etat by vm.etat.collectAsState()
        // This uses remember rather than rememberSaveable, so it survives recomposition but is
        // reset when the screen leaves composition. Only the content changes it, through
        // onAjoutOuvertChange.
        var ajoutOuvert by remember { mutableStateOf(false) }
        // The state itself is handed to the dismiss button, so it is kept alongside the delegate.
        val aSupprimerState = remember { mutableStateOf<ContactCarnet?>(null) }
        var aSupprimer by aSupprimerState

        // The key is Unit, so charger runs once when Content enters composition, not on each
        // recomposition or etat change.
        LaunchedEffect(Unit) { vm.charger() }

        AppScaffold(
            topBar = { ScreenContentLambda(nav, 24)(currentComposer, 0) },
            containerColor = AppColors.current().screenBackground,
        ) { innerPadding: PaddingValues ->
            CarnetBeneficiairesContenu(
                vm = vm,
                etat = etat,
                innerPadding = innerPadding,
                ajoutOuvert = ajoutOuvert,
                onAjoutOuvertChange = { ajoutOuvert = it },
                onSupprimer = { aSupprimer = it },
            )
        }

        // A null value means no dialog. A non-null value is captured as contact, so the confirm
        // action deletes the contact whose dialog was shown.
        aSupprimer?.let { contact ->
            AlertDialog(
                onDismissRequest = { aSupprimer = null },
                confirmButton = {
                    DialogConfirmButton(enabled = true) {
                        // The completion callback is empty, so the next line closes the dialog
                        // whatever supprimer later reports.
                        vm.supprimer(contact.identifiant) {}
                        aSupprimer = null
                    }
                },
                dismissButton = { DialogDismissLambda(13, aSupprimerState)(currentComposer, 0) },
                title = { ComposeContentLambda(contact, 8)(currentComposer, 0) },
                text = ClientSecretHandler.texteDialogue,
                containerColor = AppColors.current().dialogBackground,
            )
        }
    }
}
