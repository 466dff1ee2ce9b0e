/*
 * Compose screens for the offline wallet: a home where money is set aside into a local reserve, a
 * form that signs a payment into a QR code, and a Bluetooth hand-off screen. AppScreen names their
 * steps. The home holds no state of its own: values come in as parameters and every action goes
 * back through a callback. QrPayScreen keeps its form fields locally and signs through the
 * OfflineWallet from Koin, passing the code up with onCodeChange. The QR only appears once the
 * caller passes that code back in. BluetoothScreen reads the queue once and reports the phone's
 * Bluetooth adapter.
 */
package app.feature.offline

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.assistant.Request2
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.data.argent.OfflineWallet
import com.brivaro.app.domain.horsligne.ReserveLocale
import org.koin.compose.koinInject

/**
 * The steps of [OfflineWalletScreen]; `LECTURE`, the reading step the glue `app.actions2.StateResetAction` (kind 9) sets,
 * and `PRESENTER`, the signed payment shown to the merchant that the glue `app.conversation.state.ActionInvoker` (kind 5)
 * sets, and `CONFIRMER`, a payment request read and to confirm (glue `LambdaDispatcher` kind 5), no screen in the sources
 * draws: they show the home.
 */
enum class AppScreen { ACCUEIL, QR_PAIEMENT, BLUETOOTH_ATTENTE, LECTURE, PRESENTER, CONFIRMER }

/** The offline wallet's home: the reserve, an amount to set aside, and the ways to pay with it. */
@Composable
fun PaiementHorsLigne(
    reserve: ReserveLocale?,
    materielSecurise: Boolean,
    montant: String,
    onMontantChange: (String) -> Unit,
    encours: Boolean,
    erreur: String?,
    messageBloque: String?,
    derniereMiseDeCote: Long?,
    onRefus: (String) -> Unit,
    onMiseDeCote: (Long) -> Unit,
    onPayer: () -> Unit,
    onBluetooth: () -> Unit,
    onFermer: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column scrolls, with 12 dp between rows.
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The reserve card comes first in both branches, even on a phone that cannot pay.
        reserveCard(reserve)
        // Shown only when the caller passes the amount last set aside; it goes through
        // Request2.formatThousands before " GNF mis de côté.".
        derniereMiseDeCote?.let { Text("${Request2.formatThousands(it)} GNF mis de côté.", color = AppColors.palette().accent) }
        // Without secure hardware, the amount field and all three action buttons are hidden; only
        // this notice and Fermer remain.
        if (!materielSecurise) {
            OfflineComponents.OfflineMessage("Ce téléphone n'a pas de coffre de clés : il ne peut pas payer hors ligne.")
        } else {
            FormTextField(value = montant, onValueChange = onMontantChange, label = "Montant à mettre de côté (GNF)", keyboardType = KeyboardType.Number)
            messageBloque?.let { Text(it, color = AppColors.palette().error) }
            erreur?.let { Text(it, color = AppColors.palette().error) }
            // The button is disabled while a set-aside runs or the field is blank.
            PrimaryButton("Mettre de côté", {
                val m = montant.trim().toLongOrNull()
                // The text is trimmed and parsed as a Long: " 5000 " sends 5000 to onMiseDeCote,
                // while "5 000", "12.5", "0" or "-3" go to onRefus with the message.
                if (m == null || m <= 0) onRefus("Saisissez un montant entier en GNF.") else onMiseDeCote(m)
            }, isLoading = encours, enabled = !encours && montant.isNotBlank(), fullWidth = true)
            // Payment needs a reserve with something left that has not expired on the device
            // clock; at exactly expireLeMs it is already unusable. The check is only redone when
            // this composable recomposes.
            val utilisable = reserve != null && reserve.restant > 0 && reserve.expireLeMs > System.currentTimeMillis()
            PrimaryButton("Payer hors ligne", onPayer, enabled = utilisable, fullWidth = true)
            // Always enabled, even with no usable reserve, since it hands over payments already
            // signed.
            OutlineButton("Transmettre par Bluetooth", onBluetooth, fullWidth = true)
        }
        OutlineButton("Fermer", onFermer, fullWidth = true)
    }
}

/**
 * Pays a merchant without network: the merchant's number and the amount are signed from the
 * reserve, and the signed payment is shown as a QR code for the merchant to read.
 */
@Composable
fun QrPayScreen(
    reserve: ReserveLocale?,
    code: String?,
    onCodeChange: (String) -> Unit,
    onRetour: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Resolved from Koin; the queue is handed to wallet.payer along with the amount and merchant.
    val wallet = koinInject<OfflineWallet>()
    val file = koinInject<OfflineOperationQueue>()
    // Remembered only while this composable stays in composition; leaving it clears the merchant,
    // the amount and the error.
    var marchand by remember { mutableStateOf("") }
    var montant by remember { mutableStateOf("") }
    var erreur by remember { mutableStateOf<String?>(null) }
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The code parameter picks the branch: a non-null code shows the QR in place of the form.
        if (code != null) {
            Text("Montrez ce code au commerçant", style = MaterialTheme.typography.titleMedium, color = AppColors.palette().textPrimary)
            qrCode(code)
            OfflineComponents.OfflineMessage("Le paiement sera réglé dès que l'un de vous deux retrouve le réseau.")
            PrimaryButton("Terminé", onRetour, fullWidth = true)
        } else {
            reserveCard(reserve)
            // Any edit to either field clears the error shown.
            FormTextField(value = marchand, onValueChange = { marchand = it; erreur = null }, label = "Numéro du commerçant")
            FormTextField(value = montant, onValueChange = { montant = it; erreur = null }, label = "Montant (GNF)", keyboardType = KeyboardType.Number)
            erreur?.let { Text(it, color = AppColors.palette().error) }
            // Only the parse is checked here, so "abc" is refused but 0 or a negative amount goes
            // to wallet.payer. On success the code goes to onCodeChange; on failure the
            // exception's message becomes the error.
            PrimaryButton("Signer le paiement", {
                val m = montant.trim().toLongOrNull()
                if (m == null) erreur = "Saisissez un montant entier en GNF."
                else wallet.payer(m, marchand.trim(), file).onSuccess(onCodeChange).onFailure { erreur = it.message }
            }, enabled = marchand.isNotBlank() && montant.isNotBlank(), fullWidth = true)
            // Leaves without signing anything.
            OutlineButton("Retour", onRetour, fullWidth = true)
        }
    }
}

/**
 * The Bluetooth hand-off: the signed payments waiting for settlement, which the merchant's phone
 * takes over Bluetooth, and the state of Bluetooth on this phone.
 */
@Composable
fun BluetoothScreen(file: OfflineOperationQueue, presence: OfflineWallet, onTermine: () -> Unit) {
    val context = LocalContext.current
    // Looked up once; null when the system gives no BluetoothManager or the manager has no
    // adapter.
    val adaptateur = remember { (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter }
    // Read once per composition and limited to EN_FILE operations, so payments signed or settled
    // later show only after the screen is shown again.
    val attente = remember { file.loadOperations().filter { it.etat == EtatOperation.EN_FILE } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 16.dp, end = 16.dp, top = 88.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Read from the wallet on each recomposition, unlike the queue above.
        reserveCard(presence.reserveCourante())
        OfflineComponents.OfflineMessage(
            when {
                // A missing adapter is checked before its state. isEnabled is read during
                // composition and is not observed, so switching Bluetooth on does not refresh this
                // message by itself.
                adaptateur == null -> "Ce téléphone n'a pas de Bluetooth."
                !adaptateur.isEnabled -> "Activez le Bluetooth pour transmettre vos paiements au commerçant."
                else -> "Approchez votre téléphone de celui du commerçant."
            },
        )
        // Counts the EN_FILE operations read above: two waiting payments give "2 paiement(s) à
        // transmettre".
        Text("${attente.size} paiement(s) à transmettre", color = AppColors.palette().textPrimary)
        attente.forEach { Text(it.libelle, color = AppColors.palette().textSecondary) }
        PrimaryButton("Terminé", onTermine, fullWidth = true)
    }
}
