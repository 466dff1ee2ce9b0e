/*
 * Runs one of four actions on its untyped target, picked by kind, first casting target to the type
 * that action needs. Kind 0 maps each entry of an EntryList to its value and wraps the values in
 * an item collection. Kind 1 pushes the shared DiasporaSendScreen onto a Voyager Navigator. Kind 2
 * fetches a Context from Koin for a KoinHolder, and any higher kind does the same for a
 * LocationFetcher.
 */
package app.form

import actions.ClickAction
import android.content.Context
import app.diaspora.ui.DiasporaSendScreen
import app.reader.KoinHolder
import cafe.adriel.voyager.navigator.Navigator
import collections.toItemCollection
import entries.EntryList
import location.LocationFetcher
import org.koin.core.component.KoinScopeComponent

/** Lambda bodies selected by [kind]. */
class ProviderLambda(
    val target: Any,
    val kind: Int,
) : ClickAction {

    override fun invoke(): Any? =
        when (kind) {
            0 -> (target as EntryList).map { it.value }.toItemCollection()
            1 -> (target as Navigator).push(DiasporaSendScreen.instance)
            2 -> (target as KoinHolder).let { holder ->
                // A scoped component resolves from its own scope, others from the root scope
                (if (holder is KoinScopeComponent) holder.scope else holder.getKoin().scopeRegistry.rootScope)
                    .get<Context>(Context::class, null, null)
            }
            else -> (target as LocationFetcher).let { fetcher ->
                (if (fetcher is KoinScopeComponent) fetcher.scope else fetcher.getKoin().scopeRegistry.rootScope)
                    .get<Context>(Context::class, null, null)
            }
        }
}
