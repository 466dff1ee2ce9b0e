/*
 * Shows the book library as a Voyager screen and collects the injected LivresService state for the
 * content. Picking a local book file pushes a FicheLivreScreen with its slug and cover. A refusal
 * reason goes into one message holder, and the top bar and the content both receive that same
 * holder.
 */
package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.LibrairieRepository
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

/** Bibliothèque : catalogue des livres et ouverture d'un fichier local. */
data object BibliothequeLivresScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<LivresService>()
        val librairie = koinInject<LibrairieRepository>()
        // collectAsState recomposes the screen on each new state value.
        val state by viewModel.state.collectAsState()
        // A null value means there is no refusal reason to show.
        val message = remember { mutableStateOf<String?>(null) }
        // Keyed on navigator, so the picker gets the same callback until the navigator changes.
        val onChoisi: (String, String?) -> Unit = remember(navigator) {
            { slug, couverture -> navigator.push(FicheLivreScreen(slug, couverture)) }
        }
        // No key is needed because the message holder is itself remembered and never replaced.
        val onRefus: (String) -> Unit = remember { { raison -> message.value = raison } }
        // Sélecteur de document : renvoie l'action qui ouvre le choix d'un fichier livre
        val choisirFichier = rememberChoixFichierLivre(onChoisi = onChoisi, onRefus = onRefus)

        app.ui.components.Scaffold(
            topBar = { BibliothequeTopBar(navigator, choisirFichier, message) },
            containerColor = app.theme.AppColors.current().background,
        ) { padding ->
            BibliothequeContenu(state, navigator, viewModel, librairie, message, padding)
        }
    }
}
