/*
 * Maps a key to Voyager's ScreenModelStore object.
 */
package agriculture.screens

import cafe.adriel.voyager.core.model.ScreenModelStore

/** Resolves the screen model store for a given key. */
class ScreenModelStoreProvider(private val variant: Int) : (String) -> ScreenModelStore {

    /**
     * The key is not read, and every variant yields that same object.
     */
    override fun invoke(key: String): ScreenModelStore = when (variant) {
        0 -> ScreenModelStore
        1 -> ScreenModelStore
        2 -> ScreenModelStore
        else -> ScreenModelStore
    }

    /**
     * The four shared instances differ only in their variant number.
     */
    companion object {
        val FIRST = ScreenModelStoreProvider(0)
        val SECOND = ScreenModelStoreProvider(1)
        val THIRD = ScreenModelStoreProvider(2)
        val FOURTH = ScreenModelStoreProvider(3)
    }
}
