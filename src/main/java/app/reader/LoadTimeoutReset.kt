package app.reader

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Masque les barres après un délai, sauf si un panneau est ouvert. */
internal suspend fun LiseuseModel.masquerBarresApresDelai() {
    delay(3200L)
    _etat.update {
        // An open panel keeps the bars visible once the delay ends.
        if (it.panneau == null) it.copy(barresVisibles = false) else it
    }
}
