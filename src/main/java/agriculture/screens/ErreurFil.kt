package agriculture.screens

import androidx.compose.runtime.Composable
import app.feature.fil.FeedViewModel
import app.feature.fil.ListeFil
import app.ui.components.ErrorMessage

/** The Fil's list that could not load, with « Réessayer » (glue `ScreenBuilderLambda` 6). */
@Composable
fun ErreurFil(fil: ListeFil, model: FeedViewModel) = ErrorMessage(fil.erreur.orEmpty(), onRetry = { model.rafraichir() })
