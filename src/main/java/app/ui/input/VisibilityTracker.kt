package app.ui.input

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a view is shown, as last reported (glue `app.feature.ads.ReferenceDispatcher` 18); [hasReceivedValue] once one report came. */
class VisibilityTracker {
    var hasReceivedValue = false
    val visible = MutableStateFlow(false)
}
