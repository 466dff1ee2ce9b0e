/*
 * Builds the airtime screen in Compose. It collects the view model's state, keeps the phone and
 * amount text in remembered local state, and starts loading once. On every recomposition it works
 * out the number, the detected operator, the amount, the estimated fee and the out-of-limits flag,
 * then passes them all to AirtimeContent inside a Scaffold.
 */
package app.airtime

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.services.ServicesTopBar
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.numeroAirtime
import com.brivaro.app.domain.wallet.operateurDuNumero
import kotlin.math.roundToLong

/**
 * Airtime screen. Le client saisit son numero, l'operateur est detecte
 * localement, un montant avec les frais affiches, puis PIN.
 */
object AirtimeScreen : Screen {
    /**
     * Sets the preset amounts that AmountChipsContent shows as chips, in this order.
     */
    val amounts: List<Long> = listOf(5000L, 10000L, 20000L, 50000L, 100000L, 200000L)

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<AirtimeViewModel>()
        val state = viewModel.state.collectAsState()
        val phone = remember { mutableStateOf("") }
        val amount = remember { mutableStateOf("") }
        // With the Unit key, loading runs once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.charger()
        }
        val numero = numeroAirtime(phone.value)
        val operateur = operateurDuNumero(phone.value, state.value.operateurs)
        // Empty or non-numeric input becomes 0, which also keeps horsLimites false.
        val montant = amount.value.toLongOrNull() ?: 0L
        // Multiplies the amount by the operator's rate and rounds it, so 10000 at a rate of 0.02
        // gives 200. The result is null when no operator is detected or there is no rate.
        val fraisEstime = operateur?.tauxFrais?.let { taux -> (montant * taux).roundToLong() }
        // Montant saisi hors des limites de l'operateur detecte
        val horsLimites = operateur != null && montant > 0L &&
            (montant < operateur.montantMin || montant > operateur.montantMax)
        val bg = AppColors.palette().background
        Scaffold(
            // Back from an order's status returns to the form (glue `app.form.ClickAction` 23), from the form leaves.
            topBar = { ServicesTopBar(navigator) { app.form.ClickAction(navigator, viewModel, state, 23)() } },
            containerColor = bg,
        ) { padding ->
            AirtimeContent(
                padding,
                operateur,
                horsLimites,
                montant,
                fraisEstime,
                viewModel,
                numero,
                navigator,
                state,
                phone,
                amount,
            )
        }
    }

    /**
     * Equality depends only on the type, so any AirtimeScreen reference equals this object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AirtimeScreen
    }

    /**
     * A constant hash stays consistent with the type-only equals.
     */
    override fun hashCode(): Int = -770178479

    override fun toString(): String = "AirtimeScreenImpl"
}
