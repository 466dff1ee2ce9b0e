/*
 * Function object that maps a string key to a ScreenModelStore. The companion holds three shared
 * instances that differ only in kind. For every kind and key, invoke returns the Voyager
 * ScreenModelStore object.
 */
package epargne.ui

import cafe.adriel.voyager.core.model.ScreenModelStore

class ScreenModelKeyMapper(private val kind: Int) : (String) -> ScreenModelStore {
    override fun invoke(key: String): ScreenModelStore {
        return when (kind) {
            0 -> ScreenModelStore
            1 -> ScreenModelStore
            else -> ScreenModelStore
        }
    }

    companion object {
        val FIRST_KEY_MAPPER = ScreenModelKeyMapper(0)
        val SECOND_KEY_MAPPER = ScreenModelKeyMapper(1)
        val THIRD_KEY_MAPPER = ScreenModelKeyMapper(2)
    }
}
