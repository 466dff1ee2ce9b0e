/*
 * Handles touches for either an OverlayView (kind 0) or a ChildFragment (any other kind). Kind 0
 * reacts only to ACTION_UP, tracking tap timing, and never consumes the event; the other kind
 * forwards the event to the fragment's activity when allowed, otherwise falling back to
 * performClick.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import fragments.ChildFragment

class TouchDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val handler = target as OverlayView
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one clears the flag before handling
                    val elapsed = System.currentTimeMillis() - handler.lastTapTime
                    // A negative elapsed time, from the clock moving back, also clears the flag;
                    // with lastTapTime 1000, a tap at 1200 keeps it and one at 1400 clears it.
                    if (elapsed < 0 || elapsed > 300) {
                        handler.tappedRecently = false
                    }
                    handler.handleTap()
                    handler.tappedRecently = true
                    handler.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            else -> {
                val fragment = target as ChildFragment
                if (!fragment.touchForwardingDisabled && fragment.isAdded) {
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        activity.dispatchTouchEvent(event)
                        return true
                    }
                }
                return v.performClick()
            }
        }
    }
}
