package app.feature.aujourdhui

import cafe.adriel.voyager.core.model.ScreenModelStore

/** Fournit le magasin de ScreenModels de Voyager, quelle que soit la clé. */
internal class ScreenModelStoreProvider : (String) -> ScreenModelStore {
    /**
     * The key is ignored: every call returns the same ScreenModelStore object.
     */
    override fun invoke(it: String) = ScreenModelStore
}
