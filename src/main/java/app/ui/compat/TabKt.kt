/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * TabKt.Tab_wqdebIU(...), the name their decompiler gave to material3's Tab-wqdebIU, which javac
 * cannot call. Importing app.ui.compat.TabKt instead of androidx.compose.material3.TabKt serves
 * those calls as written; each member forwards to the library function.
 */
@file:JvmName("TabKt")

package app.ui.compat

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@JvmName("Tab_wqdebIU")
@Composable
@NonRestartableComposable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable (() -> Any?)? = null,
    icon: @Composable (() -> Any?)? = null,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
    interactionSource: MutableInteractionSource? = null,
) {
    androidx.compose.material3.Tab(
        selected, onClick, modifier, enabled, text?.returningUnit(), icon?.returningUnit(),
        selectedContentColor, unselectedContentColor, interactionSource,
    )
}
