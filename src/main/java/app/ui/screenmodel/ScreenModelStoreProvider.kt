/*
 * Maps any screen key to Voyager's single ScreenModelStore, ignoring the key, through one shared
 * provider instance.
 */
package app.ui.screenmodel

import cafe.adriel.voyager.core.model.ScreenModelStore

class ScreenModelStoreProvider private constructor() : Function1<String, ScreenModelStore> {
    override fun invoke(screenKey: String): ScreenModelStore = ScreenModelStore
    companion object { val instance: ScreenModelStoreProvider = ScreenModelStoreProvider() }
}
