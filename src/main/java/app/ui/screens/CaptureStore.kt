package app.ui.screens

import app.nfc.ChipReading
import app.nfc.ReadOutcome

/**
 * What the check's readers leave for `ActiviteControle` ([ControleResultListener] takes it, then
 * clears it): the chip read without deposit ([ReadOutcome.lastReading]), the band's photos
 * ([CredentialStore.recto]/[CredentialStore.verso], as the scanner leaves them) and the holder's photo.
 */
object CaptureStore {
    var photo: ByteArray? = null

    var chipReading: ChipReading?
        get() = ReadOutcome.lastReading
        set(v) { ReadOutcome.lastReading = v }

    var mrzImage: ByteArray?
        get() = CredentialStore.recto
        set(v) { CredentialStore.recto = v }

    var mrzSecondaryImage: ByteArray?
        get() = CredentialStore.verso
        set(v) { CredentialStore.verso = v }
}
