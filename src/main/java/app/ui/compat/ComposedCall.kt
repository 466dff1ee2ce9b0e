/*
 * Calls written in compiled form with the Composer between the other arguments, e.g.
 * SearchButton(changed, onClick, composer, label), where the Compose compiler puts it last: the
 * member that serves such a call runs its composable content in that composer through this.
 */
@file:JvmName("ComposedCall")

package app.ui.compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs [content] in [composer] with the [changed] flags of the call. */
@Suppress("UNCHECKED_CAST")
fun composeIn(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
