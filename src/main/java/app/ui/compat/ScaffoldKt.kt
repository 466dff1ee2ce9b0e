/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * ScaffoldKt.Scaffold_TvnljyQ(...), the name their decompiler gave to material3's Scaffold-TvnljyQ,
 * which javac cannot call. Importing app.ui.compat.ScaffoldKt instead of
 * androidx.compose.material3.ScaffoldKt serves those calls as written; each member forwards to the
 * library function.
 */
@file:JvmName("ScaffoldKt")

package app.ui.compat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@JvmName("Scaffold_TvnljyQ")
@Composable
@NonRestartableComposable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Any? = {},
    bottomBar: @Composable () -> Any? = {},
    snackbarHost: @Composable () -> Any? = {},
    floatingActionButton: @Composable () -> Any? = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Any?,
) {
    androidx.compose.material3.Scaffold(
        modifier, topBar.returningUnit(), bottomBar.returningUnit(), snackbarHost.returningUnit(),
        floatingActionButton.returningUnit(), floatingActionButtonPosition, containerColor,
        contentColor, contentWindowInsets, content.returningUnit(),
    )
}
