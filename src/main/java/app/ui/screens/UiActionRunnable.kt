/*
 * Runs one deferred action chosen by kind, casting target and payload to the types that case
 * expects; a mismatched pair throws ClassCastException when the action runs. Cases 0–5 update the
 * scanner screen. Case 7 runs a task for a serial executor and case 8 forwards a reader action.
 * Cases 9–17 call map offline and snapshot helpers, case 18 delivers a font and case 23 releases a
 * surface; the camera internals' cases (19–22, 24, 25, else; README) are dropped and throw.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.core.content.res.ResourcesCompat
import app.concurrent.SerialExecutor
import app.reader.ReaderAction
import app.reader.ReaderDispatcher
import app.ui.carte.ActionInvoker
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R
import kotlin.jvm.internal.Ref
import noyau.ActionsScanner
import noyau.EtapeScan
import noyau.TachesScanner
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus

/** Action différée : [kind] choisit ce qui est exécuté sur [target] avec [payload]. */
class UiActionRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            // The ObjectRef's element is read when the action runs, not when it is queued. A null
            // element gives an edge score of 0.
            0 -> (target as ActiviteScanner).vueCadrage
                .setBordsDetectes(((payload as Ref.ObjectRef<*>).element as EdgeDetection?)?.score ?: 0f)

            // Shows the payload as the detail text and marks the framing as bad.
            1 -> (target as ActiviteScanner).apply {
                detail.text = payload as String
                vueCadrage.setEtat(EtatCadrage.MAUVAIS)
            }

            // Alert state: the button's action is built from this activity and the payload list.
            2 -> (target as ActiviteScanner).apply {
                consigne.text = getString(R.string.lecteur_alerte_titre)
                detail.text = getString(R.string.lecteur_alerte_detail)
                setButtonRes(R.string.lecteur_alerte_permettre_reessai, ActionInvoker(17, this, payload as List<*>)::invoke)
            }

            3 -> (target as ActiviteScanner).apply {
                composePied.visibility = View.VISIBLE
                composePied.setContent { ChampsComposable(payload as MrzFields, 1).invoke(currentComposer, 0) }
            }

            // On a read failure it shows the throwable as the detail, offers a retry and sets the
            // side to FINI, so the scanner stops at that point.
            4 -> (target as ActiviteScanner).apply {
                runOnUiThread(TachesScanner(this, 12))
                consigne.text = getString(R.string.lecteur_echec_lecture)
                detail.text = LaunchedEffectBlock.errorMessage(this, payload as Throwable, null)
                setButtonRes(R.string.lecteur_reessayer, ActionsScanner<Unit>(this, 13))
                cote = EtapeScan.FINI
            }

            // Hands the payload intent back as an OK result and closes the activity.
            5 -> (target as ActiviteScanner).run {
                setResult(Activity.RESULT_OK, payload as Intent)
                finish()
            }

            6 -> (target as (String) -> Unit).invoke(payload as String)

            7 -> {
                val runnable = payload as Runnable
                val executor = target as SerialExecutor
                // scheduleNext sits in finally, so it is always called, even when the task throws.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            8 -> (target as ReaderDispatcher).listener.invoke(payload as ReaderAction)

            // Cases 9 and 13 to 15 pass their cast values straight to the callbacks named and do no
            // other work.
            9 -> (target as OfflineManager.MergeOfflineRegionsCallback).onError(payload as String)

            13 -> (target as OfflineRegion.OfflineRegionObserver).onError(payload as OfflineRegionError)

            14 -> (target as OfflineRegion.OfflineRegionObserver).onStatusChanged(payload as OfflineRegionStatus)

            15 -> (target as OfflineRegion.OfflineRegionUpdateMetadataCallback).onError(payload as String)

            18 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)

            // Both the surface and its texture are released together.
            23 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
            }

            else -> throw IllegalArgumentException("UiActionRunnable kind $kind")
        }
    }
}
