package app.ui.compose

/** The callback that [ScrollBackwardObserver] reports to: whether its scroll state can still scroll backward. */
class FieldStep(@JvmField val onChange: (Boolean) -> Unit)
