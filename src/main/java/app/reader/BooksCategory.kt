package app.reader

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** Home tile « Kaveli Books »: the library. */
data object BooksCategory : Screen {
    @Composable
    override fun Content() {
        BibliothequeLivresScreen.Content()
    }
}
