package app.actions3

import app.callbacks.ScreenCallbacks
import app.galrarel.screen.DossierRepository
import app.timer.TimerState
import app.timer.TimerViewModel
import app.ui.screens.ConnectJob
import app.ui.screens.ConnexionSubmitCoroutine
import app.ui.screens.EidStateAction
import app.ui.screens.EidSubmitJob
import app.ui.screens.ListItem
import app.ui.screens.SharesLoadJob
import app.ui.composables.ConnectionState
import app.ui.composables.EidState
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import com.brivaro.id.ActiviteApplications
import com.brivaro.id.ActiviteCodeSecret as ActiviteCode
import com.brivaro.id.ActiviteConnexion
import com.brivaro.id.ActiviteEid
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActivitePrincipale

// Bound method reference; kind selects which member of the receiver is called.
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * 19 repeats 18. Any kind not listed, including negative ones, falls through to refresh()
     * (kinds 0–15, Stripe internals that nothing passes, are dropped and fall through too).
     */
    override fun invoke(): Any? {
        // The receiver is cast to the type that kind expects, so a receiver of another type throws
        // ClassCastException instead of falling through to another branch.
        when (kind) {
            // The compareAndSet loop re-reads the value and retries until the write lands, so a
            // concurrent update between the read and the write cannot block the reset to
            // TimerState(0).
            16 -> { val f = (receiver as TimerViewModel).state; while (true) { val c = f.value; if (f.compareAndSet(c, TimerState(0))) break } }
            17 -> (receiver as TimerViewModel).restart()
            18 -> (receiver as ScreenCallbacks).onBack()
            19 -> (receiver as ScreenCallbacks).onBack()
            // Setting the type to the reservation key also clears the last error.
            20 -> { val f = (receiver as DossierRepository).uiState; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(type = "reservation", erreur = null))) break } }
            // This is the same retry loop, but only type is cleared, and erreur and every other
            // field keep the values read in that attempt.
            21 -> { val f = (receiver as DossierRepository).uiState; while (true) { val c = f.value; if (f.compareAndSet(c, c.copy(type = null))) break } }
            22 -> (receiver as ActiviteApplications).reload()
            // Both fields are cleared before the coroutine is launched, so the job starts with no
            // length and no message.
            23 -> { val o = receiver as ActiviteCode; o.codeLength.value = null; o.message.value = null
                o.lifecycleScope.launch { ListItem(o).run() } }
            24 -> { val o = receiver as ActiviteConnexion; val s = o.etat.value as? ConnectionState
                // The job only starts when etat holds a ConnectionState. That state is shown first
                // with the error cleared and loading on, so the screen updates before ConnectJob
                // runs. Any other state does nothing.
                if (s != null) { o.showState(s.copy(error = null, isLoading = true)); o.lifecycleScope.launch(block = ConnectJob(o, s, null)) } }
            25 -> { val o = receiver as ActiviteConnexion; val s = o.etat.value as? EidState
                // Here etat must hold an EidState, and unlike kind 24, no state is shown before
                // the launch.
                if (s != null) o.lifecycleScope.launch(block = ConnexionSubmitCoroutine(o, s, null)) }
            // setState runs synchronously, before the job is launched.
            26 -> { val o = receiver as ActiviteEid; o.setState(EidStateAction)
                o.lifecycleScope.launch { EidSubmitJob(o).run() } }
            27 -> (receiver as ActivitePartages).reload()
            28 -> { val o = receiver as ActivitePartages
                // Unlike kind 27, the loading runs in the activity's lifecycleScope, so it is
                // cancelled when that lifecycle is destroyed.
                o.lifecycleScope.launch { SharesLoadJob(o).run() } }
            else -> (receiver as ActivitePrincipale).refresh()
        }
        // Each branch's own result is discarded, so callers always get Unit.
        return Unit
    }
}
