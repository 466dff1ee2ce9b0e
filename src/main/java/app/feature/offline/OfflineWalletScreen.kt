/*
 * Drives the offline wallet flow from one composable. State held with remember decides whether the
 * home view, the QR payment view or the Bluetooth wait is shown. Each child reports back through
 * callbacks that switch etape and re-read the reserve from OfflineWallet. Setting money aside goes
 * through a confirmation dialog that appears whenever montantGarde is non-null; its confirm
 * handler calls mettreDeCote with an idempotency key tied to the amount. On first composition the
 * reserve is synchronised with the server and then read again.
 */
package app.feature.offline

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.assistant.Request2
import app.theme.AppColors
import app.ui.components.AppScaffold
import app.ui.components.ScreenScaffold.TopBar
import app.ui.dialogs.ConfirmationDialog
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.data.argent.ArgentRemote
import com.brivaro.app.data.argent.OfflineWallet
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import java.security.KeyStore
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/** Porte-monnaie hors ligne : mise de côté d'une réserve et paiement sans réseau. */
object OfflineWalletScreen : Screen {
    @OptIn(ExperimentalUuidApi::class)
    @Composable
    override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        val argent = koinInject<ArgentRemote>()
        val presence = koinInject<OfflineWallet>()
        val file = koinInject<OfflineOperationQueue>()
        val scope = rememberCoroutineScope()

        // Seeded from presence at first composition, before the sync in LaunchedEffect has run.
        var reserve by remember { mutableStateOf(presence.reserveCourante()) }
        var etape by remember { mutableStateOf(AppScreen.ACCUEIL) }
        var messageBloque by remember { mutableStateOf<String?>(null) }
        var codePaiement by remember { mutableStateOf<String?>(null) }
        var montantSaisi by remember { mutableStateOf("") }
        // Amount awaiting PIN confirmation: non-null keeps the dialog open, and null closes it.
        var montantGarde by remember { mutableStateOf<Long?>(null) }
        // Clé d'idempotence de la mise de côté en cours.
        var requeteIdMontant by remember { mutableStateOf(Uuid.random().toHexString()) }
        // Montant auquel la clé d'idempotence courante est associée.
        var montantCle by remember { mutableStateOf<Long?>(null) }
        var encours by remember { mutableStateOf(false) }
        var erreur by remember { mutableStateOf<String?>(null) }
        var derniereMiseDeCote by remember { mutableStateOf<Long?>(null) }

        // Le Keystore Android est-il disponible sur l'appareil ?
        val materielSecurise = remember {
            // True only if the AndroidKeyStore provider can be obtained; any exception during the
            // lookup counts as unavailable. It is computed once and kept across recompositions.
            runCatching { KeyStore.getInstance("AndroidKeyStore") }.isSuccess
        }

        // Keyed on Unit, this runs once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            // Réconcilie la réserve locale avec le serveur.
            presence.synchroniser(argent)
            reserve = presence.reserveCourante()
        }

        montantGarde?.let { montant ->
            ConfirmationDialog(
                title = "Mettre de côté pour payer hors ligne",
                description = Request2.formatThousands(montant) + " GNF",
                loading = encours,
                errorMessage = erreur,
                onDismiss = { montantGarde = null; erreur = null },
                onConfirm = { pin ->
                    scope.launch {
                        // The flags are set before the suspend call, so the dialog shows loading
                        // and drops any previous error while the request is in flight.
                        encours = true
                        erreur = null
                        // A different amount never reuses the key of an earlier request.
                        if (montantCle != montant) {
                            requeteIdMontant = Uuid.random().toHexString()
                            montantCle = montant
                        }
                        // La clé d'idempotence évite un double débit si la demande est rejouée.
                        val echec = presence.mettreDeCote(argent, montant, pin, requeteIdMontant)
                        // A null result means success; any other value is the message to show.
                        if (echec == null) {
                            reserve = presence.reserveCourante()
                            derniereMiseDeCote = montant
                            montantSaisi = ""
                            montantGarde = null
                            // A new key is issued after success even though montantCle still
                            // equals the amount, so a second set-aside of the same sum is a new
                            // request, not a replay of the first.
                            requeteIdMontant = Uuid.random().toHexString()
                        } else {
                            // Only the error is stored: the dialog stays open and the key is kept.
                            // Confirming 5000 again after a failed 5000 therefore resends the same
                            // key, while changing to 7000 first gets a fresh one.
                            erreur = echec
                        }
                        encours = false
                    }
                },
            )
        }

        // Any etape other than the QR and Bluetooth values, ACCUEIL included, falls to the home
        // view. The home view receives erreur only while no amount is pending, so a failure
        // appears inside the open dialog and not on the screen behind it.
        AppScaffold(
            topBar = {
                TopBar(
                    title = "Retrait hors ligne",
                    onBack = { nav.pop() },
                )
            },
            containerColor = AppColors.palette().background,
            content = { padding ->
                val modifier = Modifier.padding(top = padding.calculateTopPadding())
                when (etape) {
                    // Leaving the QR view drops the payment code and re-reads the reserve before
                    // returning home.
                    AppScreen.QR_PAIEMENT -> QrPayScreen(
                        reserve = reserve,
                        code = codePaiement,
                        onCodeChange = { codePaiement = it },
                        onRetour = { codePaiement = null; reserve = presence.reserveCourante(); etape = AppScreen.ACCUEIL },
                        modifier = modifier,
                    )
                    // BluetoothScreen gets the operation queue and wallet directly; when it
                    // finishes, the reserve is re-read and the home view returns.
                    AppScreen.BLUETOOTH_ATTENTE -> BluetoothScreen(
                        file,
                        presence,
                        onTermine = { reserve = presence.reserveCourante(); etape = AppScreen.ACCUEIL },
                    )
                    else -> PaiementHorsLigne(
                        reserve = reserve,
                        materielSecurise = materielSecurise,
                        montant = montantSaisi,
                        onMontantChange = { montantSaisi = it; messageBloque = null },
                        encours = encours,
                        erreur = erreur.takeIf { montantGarde == null },
                        messageBloque = messageBloque,
                        derniereMiseDeCote = derniereMiseDeCote,
                        onRefus = { messageBloque = it },
                        onMiseDeCote = { m -> erreur = null; montantGarde = m },
                        onPayer = { etape = AppScreen.QR_PAIEMENT },
                        onBluetooth = { etape = AppScreen.BLUETOOTH_ATTENTE },
                        onFermer = { nav.pop() },
                        modifier = modifier,
                    )
                }
            },
        )
    }
}
