package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The room left under a list's last item (above the bottom bar). */
val ListFooterItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
