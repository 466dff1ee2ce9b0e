package ui.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object FormComposables {
    /** A form's column: no fields are passed. */
    @Composable @JvmStatic
    fun Form() = Column {}
}
