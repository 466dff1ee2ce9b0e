/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * AppBarKt.TopAppBar_xWeB9_s(...), the name their decompiler gave to material's (Material 2)
 * TopAppBar-xWeB9-s, which javac cannot call. Importing app.ui.compat.AppBarKt instead of
 * androidx.compose.material.AppBarKt serves those calls as written; each member forwards to the
 * library function.
 */
@file:JvmName("AppBarKt")

package app.ui.compat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@JvmName("TopAppBar_xWeB9_s")
@Composable
@NonRestartableComposable
fun TopAppBar(
    title: @Composable () -> Any?,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Any?)? = null,
    actions: @Composable RowScope.() -> Any? = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    androidx.compose.material.TopAppBar(
        title.returningUnit(), modifier, navigationIcon?.returningUnit(), actions.returningUnit(),
        backgroundColor, contentColor, elevation,
    )
}
