/*
 * Shows a property's availability as a scrolling list of days. Each card marks its day free or
 * booked and adds any custom nightly price, and the chosen day's card is highlighted. Both the
 * load on entry and the tap on a day go through ActionHandler with a code (24 and 26) and the
 * SejoursViewModel. The screen itself only renders model.uiState.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.feature.immobilier.SejoursViewModel
import kotlinx.datetime.LocalDate
import paymentsheet.ui.ActionHandler

/**
 * A short-stay property's calendar: its next days, free or taken (with a night's own price), and the day
 * picked. Its load and its day's tap are the glue `ActionHandler` 24 and 26.
 */
data class SejoursScreen(val bienId: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<SejoursViewModel>()
        val state by model.uiState.collectAsState()
        // Keyed on bienId, so it runs on entry and again only if the screen's id changes. The
        // handler receives the model and this screen.
        LaunchedEffect(bienId) { ActionHandler(24, model, this@SejoursScreen)() }

        // The subtitle stays null until a day is chosen, so the bar shows only the title until
        // then.
        Scaffold(topBar = { IskaTopBar(title = "Disponibilités", subtitle = state.dateChoisie?.let { "Jour choisi : $it" }, onBack = { navigator.pop() }) }) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                state.erreur?.let { item { Text(it, color = AppColors.current().error) } }
                // Lazy list keys must be unique, so each dateJour may appear only once in
                // disponibilites.
                items(state.disponibilites, key = { it.dateJour }) { jour ->
                    val date = LocalDate.parse(jour.dateJour)
                    // The card is highlighted when its parsed date equals dateChoisie, and a tap
                    // hands that date to handler code 26.
                    ClickableCard(Modifier.fillMaxWidth(), onClick = { ActionHandler(26, model, date)() }, inCard = date == state.dateChoisie) {
                        Text(jour.dateJour, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                        // A day reads « Libre » or « Réservé », followed by « · <montant> la nuit
                        // » only when it has its own nightly price.
                        Text(
                            (if (jour.disponible) "Libre" else "Réservé") + (jour.prixNuitPersonnalise?.let { " · ${formatMontant(it)} la nuit" } ?: ""),
                            color = AppColors.current().textSecondary,
                        )
                    }
                }
            }
        }
    }
}
