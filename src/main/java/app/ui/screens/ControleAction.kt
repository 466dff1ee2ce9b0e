package app.ui.screens

import com.brivaro.id.ActiviteControle

/**
 * A button of the check's steps ([ControleResultListener]): 0 back to the start, 4 and 8 the chip
 * read (again), 5 and 9 on with the band alone, 10 and 11 on to the holder's photo, else the band
 * read again.
 */
class ControleAction(private val activity: ActiviteControle, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.showHome()
            4, 8 -> activity.lirePuce()
            5, 9 -> activity.continueWithoutChip()
            10, 11 -> activity.showPhotoStep()
            else -> activity.lireBande()
        }
    }
}
