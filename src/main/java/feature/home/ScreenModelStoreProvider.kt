/*
 * Returns the ScreenModelStore object for every screenKey, ignoring the key.
 */
package feature.home

import cafe.adriel.voyager.core.model.ScreenModelStore

object ScreenModelStoreProvider : Function1<String, ScreenModelStore> {
    override fun invoke(screenKey: String): ScreenModelStore = ScreenModelStore
}
