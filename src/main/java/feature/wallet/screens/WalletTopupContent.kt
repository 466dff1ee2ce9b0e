package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.data.network.FetchRechargeStatus
import app.data.network.RechargeApi
import app.data.network.SubmitRechargeCode
import app.data.network.initiateRechargeRequest
import app.network.ErrorResult
import app.network.NetworkError
import app.network.safeApiCall
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.Scaffold
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.OperateurRecharge
import com.brivaro.app.domain.wallet.RechargeInitiee
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Top-up of the wallet: through an operator (deposit to the gateway number before the
 * request expires, its status polled until the operator confirms) or with a prepaid code.
 */
object WalletTopupContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val api = koinInject<RechargeApi>()
        val scope = rememberCoroutineScope()
        var parCode by remember { mutableStateOf(false) }
        var operateur by remember { mutableStateOf<OperateurRecharge?>(null) }
        var montant by remember { mutableStateOf("") }
        var telephone by remember { mutableStateOf("") }
        var code by remember { mutableStateOf("") }
        var recharge by remember { mutableStateOf<RechargeInitiee?>(null) }
        var statut by remember { mutableStateOf("pending") }
        var message by remember { mutableStateOf<String?>(null) }
        var erreur by remember { mutableStateOf<String?>(null) }
        var envoi by remember { mutableStateOf(false) }
        val restant = remember { mutableLongStateOf(0L) }

        fun lancer(bloc: suspend () -> Unit) = scope.launch {
            envoi = true; erreur = null
            when (val res = safeApiCall { bloc() }) {
                is ErrorResult -> erreur = res.message
                NetworkError -> erreur = "Connexion impossible."
                else -> Unit
            }
            envoi = false
        }

        // The request's status is read every 3 s while the operator has not confirmed it.
        LaunchedEffect(recharge?.id) {
            val r = recharge ?: return@LaunchedEffect
            restant.longValue = r.expireLe?.let { java.time.Instant.parse(it).epochSecond - java.time.Instant.now().epochSecond } ?: 0L
            while (statut == "pending") {
                delay(3_000)
                restant.longValue = maxOf(0L, restant.longValue - 3)
                runCatching { FetchRechargeStatus(api, r.id)() }.onSuccess { statut = it.statut; erreur = it.raisonEchec }
            }
        }

        Scaffold(topBar = { AppTopBar(title = "Recharger", onBack = { navigator.pop() }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(selected = !parCode, onClick = { parCode = false }, label = { Text("Opérateur") })
                    FilterChip(selected = parCode, onClick = { parCode = true }, label = { Text("Code de recharge") })
                }
                val r = recharge
                when {
                    parCode -> {
                        FormTextField(value = code, onValueChange = { code = it.uppercase() }, label = "Code prépayé")
                        PrimaryButton(text = "Valider le code", enabled = code.isNotBlank(), isLoading = envoi, fullWidth = true, onClick = {
                            lancer {
                                val c = SubmitRechargeCode(api, code.trim())()
                                message = "Recharge de ${formatMontant(c.montant)} effectuée. Nouveau solde : ${formatMontant(c.nouveauSolde ?: 0)}"
                                code = ""
                            }
                        })
                    }
                    r == null -> {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OperateurRecharge.entries.forEach { op -> FilterChip(selected = op == operateur, onClick = { operateur = op }, label = { Text(op.libelle) }) }
                        }
                        FormTextField(value = montant, onValueChange = { montant = it.filter(Char::isDigit) }, label = "Montant à recharger", keyboardType = KeyboardType.Number)
                        FormTextField(value = telephone, onValueChange = { telephone = it }, label = "Numéro du compte mobile money", keyboardType = KeyboardType.Phone)
                        val m = montant.toLongOrNull() ?: 0L
                        PrimaryButton(text = "Continuer", enabled = operateur != null && m > 0 && telephone.isNotBlank(), isLoading = envoi, fullWidth = true, onClick = {
                            lancer { recharge = initiateRechargeRequest(api, m, operateur!!, telephone.trim()); statut = "pending" }
                        })
                    }
                    else -> {
                        Text("Envoyez ${formatMontant(r.montant)} au ${r.numeroPasserelle.orEmpty()} depuis votre compte ${operateur?.libelle.orEmpty()}.", color = AppColors.colors().textPrimary)
                        when (statut) {
                            "pending" -> Text("En attente de la confirmation de l'opérateur… (expire dans ${restant.longValue / 60} min ${restant.longValue % 60} s)", color = AppColors.colors().textSecondary)
                            "credited" -> Text("Recharge reçue : +${formatMontant(r.montant)}", color = AppColors.colors().success)
                            else -> Text("La recharge n'a pas abouti.", color = MaterialTheme.colorScheme.error)
                        }
                    }
                }
                message?.let { Text(it, color = AppColors.colors().success) }
                erreur?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        }
    }
}
