package timer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.widgets.TimerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Runs [timer]'s countdown while its page is started (glue `DispatchCallback` 16 registers it and
 * removes it when the page leaves): one second off each second until none is left, again after a restart.
 */
class TimerLifecycleObserver(private val timer: TimerViewModel) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        job?.cancel()
        job = owner.lifecycleScope.launch {
            // Each second taken off is a new state, so this runs once a second until none is left,
            // and a restart begins a new second at once.
            timer.state.collectLatest {
                if (it.secondesRestantes > 0) {
                    delay(1000)
                    timer.tick()
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }
}
