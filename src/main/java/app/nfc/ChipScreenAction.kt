package app.nfc

import com.brivaro.id.ActivitePuce
import com.brivaro.id.R

/** Shows a state of the chip page on its thread: 0 the reading is being checked, 2 no key opens the chip. */
class ChipScreenAction(private val activite: ActivitePuce, private val kind: Int) : Runnable {
    override fun run() {
        activite.montrer(activite.getString(if (kind == 0) R.string.puce_verification else R.string.puce_sans_cle))
    }
}
