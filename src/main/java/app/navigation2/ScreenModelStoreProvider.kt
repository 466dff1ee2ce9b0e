package app.navigation2

import cafe.adriel.voyager.core.model.ScreenModelStore

/**
 * Fournit toujours le même [ScreenModelStore], quelle que soit la clé reçue.
 */
object ScreenModelStoreProvider : (String) -> ScreenModelStore {
    /**
     * The key is ignored, so every caller gets the same shared store.
     */
    override operator fun invoke(unused: String): ScreenModelStore = ScreenModelStore
}
