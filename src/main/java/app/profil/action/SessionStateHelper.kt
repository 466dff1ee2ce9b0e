package app.profil.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.network.HttpApiClient
import app.data.network.fetchQrProfil
import app.network.SuccessResult
import app.network.safeApiCall
import app.result.errorMessage
import app.theme.AppColors
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import app.ui.screens.ResetStateLambda
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.core.platform.ServiceHceBrivaro
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * « Payer sans contact », the page of `PaiementSansContactScreen`: on « Activer », my Brivaro
 * code (`POST /qr/generate/profil`) is handed to [ServiceHceBrivaro], which gives it to the
 * reader that selects the app's AID, for [DUREE_SECONDES] at most and only while the page is shown.
 */
object SessionStateHelper {
    const val DUREE_SECONDES = 60

    /** Sets the seconds left ([ResetStateLambda] kind 4 sets 0 when it stops). */
    @JvmStatic
    fun update(secondes: Int, state: MutableState<Int>) {
        state.value = secondes
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val api = koinInject<HttpApiClient>()
        val scope = rememberCoroutineScope()
        val erreur = remember { mutableStateOf<String?>(null) }
        val secondes = remember { mutableStateOf(0) }
        val jeton = remember { mutableStateOf<String?>(null) }
        val arreter = remember { ResetStateLambda(erreur, secondes, jeton, 4) }
        // The token is handed out only while this page is shown.
        DisposableEffect(Unit) { onDispose { arreter.invoke() } }
        LaunchedEffect(jeton.value) {
            while (jeton.value != null && secondes.value > 0) {
                delay(1000)
                secondes.value -= 1
            }
            if (jeton.value != null) arreter.invoke()
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Payer sans contact") },
                    navigationIcon = { IconButton(onClick = { navigator.pop() }) { Icon(Icons.Filled.ArrowBack, "Retour") } },
                )
            },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val actif = jeton.value
                if (actif == null) {
                    Text("Activez le paiement, puis approchez le téléphone du terminal du commerçant.")
                    PrimaryButton(text = "Activer", onClick = {
                        scope.launch {
                            val r = safeApiCall { fetchQrProfil(api) }
                            if (r is SuccessResult) {
                                ServiceHceBrivaro.activeToken = r.data.qrCode
                                ServiceHceBrivaro.activeTokenExpiry = System.currentTimeMillis() + DUREE_SECONDES * 1000L
                                erreur.value = null
                                update(DUREE_SECONDES, secondes)
                                jeton.value = r.data.qrCode
                            } else {
                                erreur.value = r.errorMessage ?: "Activation impossible."
                            }
                        }
                    })
                } else {
                    Text("Approchez le téléphone du terminal : ${secondes.value} s")
                    OutlineButton(text = "Arrêter", onClick = { arreter.invoke() })
                }
                erreur.value?.let { Text(it, color = AppColors.current().error) }
            }
        }
    }
}
