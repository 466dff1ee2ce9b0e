/*
 * Picks what the objectif detail body shows from the detail state: a loading indicator, an error
 * with a retry action, or a padded LazyColumn. The list items come from ObjectifLazyListBuilder.
 * It receives the same view model, callbacks and mutable holders passed in here, so edits made by
 * those items land in state the caller owns.
 */
package epargne.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.EpargneCreerState
import app.presentation.EpargneDetailState
import app.math.IndexRanges
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

@Composable
fun EpargneDetailContent(
    paddingValues: PaddingValues,
    viewModel: EpargneCreerState,
    callbacks: EpargneDetailCallbacks,
    uiStateHolder: State<EpargneDetailState>,
    showConfirmHolder: MutableState<Boolean>,
    labelHolder: MutableState<String>,
    confirmedHolder: MutableState<Boolean>
) {
    // Order matters here. A null objectif shows the loader only while isLoading is true. Once
    // loading ends and the objectif is still null, the error branch takes over.
    when {
        uiStateHolder.value.isLoading && uiStateHolder.value.objectif == null -> {
            LoadingIndicator(modifier = Modifier.padding(paddingValues))
        }
        uiStateHolder.value.objectif == null -> {
            // Retry is an EpargneActionCallback with index 0. It is remembered per viewModel and
            // callbacks pair, so recompositions reuse one instance.
            ErrorMessage(
                message = uiStateHolder.value.errorMessage ?: "Objectif introuvable",
                onRetry = remember(viewModel, callbacks) { EpargneActionCallback(viewModel, callbacks, 0) },
                modifier = Modifier.padding(paddingValues)
            )
        }
        else -> {
            // The earlier branches handled a null objectif, so this branch only runs when one is
            // present.
            val currentObjectif = uiStateHolder.value.objectif!!
            // Turns the percentage into a fraction, with 0f and 1f as the bounds: 45 gives 0.45,
            // and 130 gives 1.3, which is held at 1f.
            val animatedProgress = IndexRanges.clamp(
                currentObjectif.progressPercent / 100f,
                0f,
                1f
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                val objectifItemBuilder = ObjectifLazyListBuilder(
                    currentObjectif,
                    animatedProgress,
                    showConfirmHolder,
                    callbacks,
                    viewModel,
                    uiStateHolder,
                    labelHolder,
                    confirmedHolder
                )
                // The builder is created inside the list's content lambda and applied to this
                // LazyListScope, which is where it adds the items.
                objectifItemBuilder.invoke(this)
                
            }
        }
    }
}
