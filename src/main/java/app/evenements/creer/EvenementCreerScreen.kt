/*
 * Defines the event-creation screen for Voyager navigation. It obtains the screen model from Koin,
 * collects that model's state, keeps every form field in remembered Compose state, and passes all
 * of it into EvenementCreerContent beneath a top bar. Because the holders are remembered here,
 * typed input survives recompositions of the Scaffold content.
 */
package app.evenements.creer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.presentation.RequestStep
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

object EvenementCreerScreen : Screen {

    @Composable
    override fun Content() {
        // Throws if the screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val screenModel: RequestStep = koinInject()
        // Gives a State that recomposes its readers whenever the screen model's state emits a new
        // value.
        val uiState = screenModel.state.collectAsState()
        val titre = remember { mutableStateOf("") }
        val description = remember { mutableStateOf("") }
        val lieu = remember { mutableStateOf("") }
        val dateDebut = remember { mutableStateOf("") }
        val dateFin = remember { mutableStateOf("") }
        // Category starts as "festival", while every other text field starts empty and the error
        // starts as null.
        val categorie = remember { mutableStateOf("festival") }
        val billets = remember { mutableStateListOf<Triple<String, Double, Int>>() }
        val prix = remember { mutableStateOf("") }
        val organisateur = remember { mutableStateOf("") }
        val contact = remember { mutableStateOf("") }
        val erreur = remember { mutableStateOf<String?>(null) }
        Scaffold(
            topBar = { EvenementCreerTopBar(navigator) },
            containerColor = AppColors.colors().background,
            content = { padding ->
                EvenementCreerContent(
                    screenModel = screenModel,
                    titre = titre,
                    description = description,
                    lieu = lieu,
                    dateDebut = dateDebut,
                    dateFin = dateFin,
                    categorie = categorie,
                    prix = prix,
                    organisateur = organisateur,
                    contact = contact,
                    erreur = erreur,
                    uiState = uiState,
                    billets = billets,
                    navigator = navigator,
                )(padding)
            }
        )
    }

    /**
     * As an object there is a single instance, so any EvenementCreerScreen compares equal; equals,
     * hashCode and toString return the same result on every call.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EvenementCreerScreen) return false
        return true
    }

    override fun hashCode(): Int {
        return -84733588
    }

    override fun toString(): String {
        return "EvenementCreerScreenImpl"
    }
}
