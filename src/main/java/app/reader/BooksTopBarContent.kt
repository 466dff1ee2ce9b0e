package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The books home's top-bar icon, « Ma bibliothèque » ([BookNavigationAction] 0). */
object BooksTopBarContent {
    val content: @Composable () -> Unit = { ReaderComposables.libraryIconLambda.invoke(currentComposer, 0) }
}
