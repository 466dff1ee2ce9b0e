package app.ui.screens

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

// Échec de la détection de visage : journalise puis retombe sur BANDE ou INDECIS.
internal class CameraStateCallback(
    private val callback: (ScanKind) -> Unit,
    private val flashActive: Boolean,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("acme-app", "detection visage indisponible : ${e.message}")
        // The callback still gets a kind on failure, so the caller is never left waiting.
        callback(if (flashActive) ScanKind.BANDE else ScanKind.INDECIS)
    }
}
