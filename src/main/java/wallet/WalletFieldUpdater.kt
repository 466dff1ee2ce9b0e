package wallet

import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.R

/** The camera read no share's code (glue `DispatchCallback` 21): the page says so, the camera reading on. */
class WalletFieldUpdater(
    private val page: ActiviteLirePartage,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    override fun run() {
        page.showError(page.getString(R.string.lire_partage_code_invalide))
    }
}
