/*
 * Maps any String key to the one ScreenModelStore object and ignores the key, with a shared
 * instance exposed as a static field.
 */
package inscription

import cafe.adriel.voyager.core.model.ScreenModelStore

class ScreenModelStoreFactory : Function1<String, ScreenModelStore> {
    override fun invoke(p1: String): ScreenModelStore = ScreenModelStore
    companion object { @JvmField val instance = ScreenModelStoreFactory() }
}
