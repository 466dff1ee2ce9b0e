package app.ui.widgets

import kotlinx.coroutines.flow.MutableStateFlow

/** A resend countdown of [secondes] seconds: [restart] starts it, [tick] takes one second off. */
class TimerViewModel(private val secondes: Int = 60) {
    private val _state = MutableStateFlow(TimerState(0))
    val state: MutableStateFlow<TimerState> get() = _state

    fun restart() { _state.value = TimerState(secondes) }

    fun tick() { _state.value = TimerState((_state.value.secondesRestantes - 1).coerceAtLeast(0)) }
}
