/*
 * Holds a lazy list item that calls ComposeUtils.addSpacer with 24 and an empty Modifier.
 */
package feature.sante.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.ComposeUtils

internal val SPACER: @Composable LazyItemScope.() -> Unit = { ComposeUtils.addSpacer(24, Modifier) }
