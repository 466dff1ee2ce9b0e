package app.ui.widgets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A resend countdown of [secondes] seconds: [restart] starts it, [tick] takes one second off. */
class TimerViewModel(private val secondes: Int = 60) {
    private val _state = MutableStateFlow(TimerState(0))
    val state: StateFlow<TimerState> = _state.asStateFlow()

    fun restart() { _state.value = TimerState(secondes) }

    fun tick() { _state.value = TimerState((_state.value.secondesRestantes - 1).coerceAtLeast(0)) }
}
