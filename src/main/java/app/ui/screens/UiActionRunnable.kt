/*
 * Runs one deferred action chosen by kind, casting target and payload to the types that case
 * expects; a mismatched pair throws ClassCastException when the action runs. Cases 0–5 update the
 * scanner screen. Case 7 runs a task for a serial executor and case 8 forwards a reader action.
 * Cases 9–17 call map offline and snapshot helpers, and case 18 delivers a font. The remaining
 * cases touch camera callback sets, surfaces and use-case state.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.view.Surface
import android.view.View
import androidx.camera.core.impl.A0_2
import androidx.camera.core.impl.K0_2
import androidx.camera.core.impl.z0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import app.concurrent.SerialExecutor
import app.reader.ReaderAction
import app.reader.ReaderDispatcher
import app.ui.carte.ActionInvoker
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus
import app.camera2.B_2
import app.camera2.Q_2
import app.camera2.k
import app.camera2.l_2
import app.camera2.m_2
import app.camera2.n_2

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
            0 -> (target as ActiviteScanner).cadrage
                .setBordsDetectes(((payload as Ref.ObjectRef<*>).element as EdgeDetection?)?.score ?: 0f)

            // Shows the payload as the detail text and marks the framing as bad.
            1 -> (target as ActiviteScanner).apply {
                detail.text = payload as String
                cadrage.setEtat(EtatCadrage.MAUVAIS)
            }

            // Alert state: the button's action is built from this activity and the payload list.
            2 -> (target as ActiviteScanner).apply {
                consigne.text = getString(R.string.lecteur_alerte_titre)
                detail.text = getString(R.string.lecteur_alerte_detail)
                setButtonRes(R.string.lecteur_alerte_permettre_reessai, ActionInvoker(17, this, payload as List<*>))
            }

            3 -> (target as ActiviteScanner).apply {
                pastille.visibility = View.VISIBLE
                pastille.setContent { ChampsComposable(payload as MrzFields, 1) }
            }

            // On a read failure it shows the throwable as the detail, offers a retry and sets the
            // side to FINI, so the scanner stops at that point.
            4 -> (target as ActiviteScanner).apply {
                runOnUiThread(ProgressRunnable(this, 12))
                consigne.text = getString(R.string.lecteur_echec_lecture)
                detail.text = LaunchedEffectBlock.errorMessage(this, payload as Throwable, null)
                setButtonRes(R.string.lecteur_reessayer, ScannerTask(this, 7))
                cote = DocumentSide.FINI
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

            19 -> {
                val control = target as n_2
                val session = control.x()
                F.l_2.e(true, Y1.e4_2.a(k(control, session)), payload as CallbackToFutureAdapter.Completer<Any?>, X1.C0_2.a())
            }

            // The callback is removed from both the b set and the c map of z, so it is dropped
            // from both collections together.
            20 -> {
                val callbacks = (target as n_2).z
                val callback = payload as androidx.camera.core.impl.j
                (callbacks.b as HashSet<Any?>).remove(callback)
                (callbacks.c as ArrayMap<Any?, Any?>).remove(callback)
            }

            // Each callback is checked against the capture result, and those returning true are
            // removed only after the scan. For example, if two of three return true, only the
            // third stays.
            21 -> {
                val callbacks = (target as l_2).b as HashSet<m_2>
                val retires = callbacks.filter { it.b(payload as TotalCaptureResult) }.toSet()
                if (retires.isNotEmpty()) callbacks.removeAll(retires)
            }

            // Reports a surface-needs-reset session error for the payload.
            22 -> (target as z0_2).a(payload as androidx.camera.core.impl.C0_2, A0_2.SESSION_ERROR_SURFACE_NEEDS_RESET)

            // Both the surface and its texture are released together.
            23 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
            }

            // Completes the payload with false when no use case is set. Otherwise it completes it
            // with camera.a.v for that use case's id.
            24 -> {
                val camera = target as B_2
                val useCase = camera.A
                val completer = payload as CallbackToFutureAdapter.Completer<Any?>
                if (useCase == null) {
                    completer.set(false)
                } else {
                    val useCaseId = B_2.w(useCase)
                    completer.set(camera.a.v(useCaseId))
                }
            }

            // Marks the use case inactive by clearing f. Its entry is removed only when e is also
            // false; otherwise it stays. An unknown id leaves the map unchanged.
            25 -> {
                val camera = target as B_2
                val useCaseId = payload as String
                camera.t("Use case $useCaseId INACTIVE", null)
                val attachInfos = camera.a.c as LinkedHashMap<String, K0_2>
                attachInfos[useCaseId]?.let {
                    it.f = false
                    if (!it.e) attachInfos.remove(useCaseId)
                }
                // K runs in every branch, even when the id was absent.
                camera.K()
            }

            else -> ((target as n_2).b.b as HashSet<Any?>).remove(payload as Q_2)
        }
    }
}
