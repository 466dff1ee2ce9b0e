package ui.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object CardComposables {
    /** A column of cards: none are passed. */
    @Composable @JvmStatic
    fun CardList() = Column {}
}
