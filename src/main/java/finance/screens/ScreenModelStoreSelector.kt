/*
 * Each instance ignores both its string argument and its kind and returns the ScreenModelStore
 * object. The six companion instances differ only in the kind they carry.
 */
package finance.screens

import cafe.adriel.voyager.core.model.ScreenModelStore

class ScreenModelStoreSelector(val kind: Int): (String) -> ScreenModelStore {
    override fun invoke(it:String):ScreenModelStore {
        return ScreenModelStore
    }

    companion object {
        val CASE_0_INSTANCE = ScreenModelStoreSelector(0)

        val CASE_1_INSTANCE = ScreenModelStoreSelector(1)

        val CASE_2_INSTANCE = ScreenModelStoreSelector(2)

        val CASE_3_INSTANCE = ScreenModelStoreSelector(3)

        val CASE_4_INSTANCE = ScreenModelStoreSelector(4)

        val CASE_5_INSTANCE = ScreenModelStoreSelector(5)
    }
}
