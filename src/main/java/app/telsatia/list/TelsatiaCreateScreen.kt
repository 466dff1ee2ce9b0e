/*
 * Form that creates a telsatia. Each field lives in remembered Compose state, and the two number
 * fields keep only digits. « Créer » is enabled only with a non-blank name, a contribution above
 * zero and at least two members. A tap builds a CreerTelsatiaRequest and hands it to the injected
 * ListViewModel's creer, which on success prepends the new telsatia to that model's list state.
 * Its callback then clears the loading flag and either pops back or shows the failure text.
 */
package app.telsatia.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.actions2.ScreenContentLambda
import app.telsatia.state.ListViewModel
import app.theme.ScaffoldContent
import app.theme.appColors
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.telsatia.CreerTelsatiaRequest
import com.brivaro.app.domain.telsatia.FrequenceTelsatia
import org.koin.compose.koinInject

/**
 * « Créer une telsatia » (the list's add button): its name, contribution, cycle, members and
 * description, sent as [CreerTelsatiaRequest]; once created, back to the list. Its bar is the glue
 * `app.actions2.ScreenContentLambda` kind 8.
 */
object TelsatiaCreateScreenImpl : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager navigator encloses this screen; the navigator
        // serves both the bar and the pop after a successful creation.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<ListViewModel>()
        var nom by remember { mutableStateOf("") }
        var montant by remember { mutableStateOf("") }
        // Starts on MENSUEL, so a chip is selected from the first frame and the request always
        // carries a frequency.
        var frequence by remember { mutableStateOf(FrequenceTelsatia.MENSUEL) }
        var membres by remember { mutableStateOf("") }
        var description by remember { mutableStateOf("") }
        // True from the tap until creer's callback runs; it drives the button's spinner through
        // isLoading.
        var envoi by remember { mutableStateOf(false) }
        // Null hides the error line; each new tap clears it before sending.
        var erreur by remember { mutableStateOf<String?>(null) }

        ScaffoldContent(
            title = { ScreenContentLambda(navigator, 8)(currentComposer, 0) },
            floatingActionButton = {},
            containerColor = appColors().background,
        ) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                FormTextField(nom, { nom = it }, label = "Nom")
                // Non-digits are dropped as typed, so « 25 000 » becomes « 25000 ». The field can
                // then only fail to parse when it is empty or beyond the Long range, and both
                // cases read as 0 below, which keeps the button disabled.
                FormTextField(montant, { montant = it.filter(Char::isDigit) }, label = "Cotisation (GNF)", keyboardType = KeyboardType.Number)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per FrequenceTelsatia entry; the lowercased name it shows is the
                    // same string the request sends.
                    FrequenceTelsatia.entries.forEach { f ->
                        FilterChip(selected = f == frequence, onClick = { frequence = f }, label = { Text(f.name.lowercase()) })
                    }
                }
                FormTextField(membres, { membres = it.filter(Char::isDigit) }, label = "Nombre de membres", keyboardType = KeyboardType.Number)
                // A blank description is trimmed to empty and sent as null in the request.
                FormTextField(description, { description = it }, label = "Description", singleLine = false)
                erreur?.let { Text(it, color = appColors().error) }
                val montantCotisation = montant.toLongOrNull() ?: 0
                // Example: « 1 » gives 1, which keeps the button disabled since at least 2 members
                // are required; an empty field gives 0.
                val nombreMembres = membres.toIntOrNull() ?: 0
                PrimaryButton(
                    "Créer",
                    onClick = {
                        envoi = true
                        erreur = null
                        val request = CreerTelsatiaRequest(nom.trim(), montantCotisation, frequence.name.lowercase(), nombreMembres, description.trim().ifEmpty { null })
                        viewModel.creer(request) { result ->
                            envoi = false
                            // Only a success leaves the screen. A failure without a message shows
                            // « Erreur », and the form keeps its values for another try.
                            result.onSuccess { navigator.pop() }.onFailure { erreur = it.message ?: "Erreur" }
                        }
                    },
                    isLoading = envoi,
                    enabled = nom.isNotBlank() && montantCotisation > 0 && nombreMembres >= 2,
                    fullWidth = true,
                )
            }
        }
    }
}
