package app.request

import actionbar.MenuCallbackHost
import adapters.FunctionAdapter
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import builders.EventBuilder
import camera.CameraQuirks
import camera.CaptureCallbackGroup
import camera.RequestCleanup
import camera.RequestListener
import com.google.common.util.concurrent.ListenableFuture
import compat.WorkaroundState
import concurrent.CompletionSignal
import events.Event
import executor.DirectExecutors
import futures.FutureChains
import futures.ImmediateFuture
import futures.ListFuture
import holders.ValueHolder
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import json.JsonOutput
import logs.LogEventType
import logs.LogOptions
import logs.LogPayload
import logs.LogSource
import mappers.ResultMapper
import menu.MenuCallback
import menu.MenuModel
import telemetry.TelemetryEventType
import telemetry.TelemetryOptions
import telemetry.TelemetryPayload
import telemetry.TelemetrySource

/**
 * Holds a flag and a delegate object. Depending on the delegate it monitors camera capture
 * requests, builds log events, closes action bar menus, detects right-to-left text or
 * writes to a JSON output.
 */
class RequestMonitor : LogSource, TelemetrySource, MenuCallback {
    var active: Boolean = false
    val delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(delegate: Any?, active: Boolean) {
        this.delegate = delegate
        this.active = active
    }

    constructor(active: Boolean, value: Enum<*>?) {
        this.active = active
        delegate = value
    }

    /**
     * JSON output starts active.
     */
    constructor(output: JsonOutput) {
        delegate = output
        active = true
    }

    constructor() : this(null as Any?, false)

    constructor(active: Boolean) {
        delegate = Collections.synchronizedList(ArrayList<Any?>())
        this.active = active
    }

    constructor(quirks: CameraQuirks) {
        active = false
        delegate = WorkaroundState(4)
    }

    constructor(algorithm: DirectionAlgorithm?, active: Boolean) : this(algorithm) {
        this.active = active
    }

    /**
     * The active flag guards against re-entry: a close triggered while this one is hiding or
     * dismissing the overflow popup returns at once.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (active) {
            return
        }
        active = true
        val host = delegate as MenuCallbackHost
        val menuView = host.actionBar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.w
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popup = presenter.overflowPopup
                if (popup != null && popup.isShowing()) {
                    popup.popup.dismiss()
                }
            }
        }
        // 108 is the feature id of the support action bar panel
        host.windowCallback.onPanelClosed(108, menu)
        // Cleared again so the next close request is handled.
        active = false
    }

    override fun createTelemetryEvent(): Event {
        val builder = EventBuilder()
        // The event type follows the active flag; the delegate must be TelemetryOptions or null.
        builder.type = if (active) TelemetryEventType.TYPE_THICK else TelemetryEventType.TYPE_THIN
        val holder = ValueHolder(28, false)
        holder.value = delegate as TelemetryOptions?
        builder.payload = TelemetryPayload(holder)
        return Event(builder, 0, 0.toByte())
    }

    override fun createLogEvent(): Event {
        val builder = EventBuilder()
        // The event type follows the active flag; the delegate must be LogOptions or null.
        builder.type = if (active) LogEventType.TYPE_THICK else LogEventType.TYPE_THIN
        val holder = ValueHolder(27, false)
        holder.value = delegate as LogOptions?
        builder.payload = LogPayload(holder)
        return Event(builder, 0)
    }

    /**
     * Wraps a camera capture callback so that its request is monitored until it completes.
     * Returns the callback unchanged when monitoring is off.
     */
    fun wrapCaptureCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        // When active, the request's completion is put in the delegate list before the cleanup
        // listener is attached, so getFuture and cancelAll can see it even if it completes at
        // once.
        if (active) {
            val listener = RequestListener(3)
            @Suppress("UNCHECKED_CAST")
            val requests = delegate as MutableList<Any?>
            val completion = listener.completion as CompletionSignal
            requests.add(completion)
            Log.d("RequestMonitor", "RequestListener $listener monitoring $this")
            val cleanup = RequestCleanup(this, listener, completion, 4)
            val executor = DirectExecutors.get()
            // Attached through the executor from DirectExecutors; cleanup receives this monitor,
            // the listener and the completion.
            completion.future.addListener(cleanup, executor)
            // The monitoring listener comes first, then the caller's callback; both receive the
            // same capture events through the group.
            val callbacks = Arrays.asList<CameraCaptureSession.CaptureCallback>(listener, callback)
            return CaptureCallbackGroup(callbacks)
        }
        return callback
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * Completes when all monitored requests have completed.
     */
    fun getFuture(): ListenableFuture<*> {
        val requests = delegate as List<*>
        // With no monitored requests the result is already complete.
        if (requests.isEmpty()) {
            return ImmediateFuture.NULL_RESULT
        }
        // ArrayList copies through toArray, which the synchronized list from the Boolean
        // constructor runs under its lock, so the snapshot is consistent while callbacks add
        // entries.
        val snapshot = ArrayList(requests)
        val allRequests = ListFuture(ArrayList(snapshot), false, DirectExecutors.get())
        val mapper = ResultMapper(21)
        val executor = DirectExecutors.get()
        // Cancelling the returned future does not cancel the monitored requests.
        return FutureChains.nonCancellationPropagating(
            FutureChains.transform(allRequests, FunctionAdapter(mapper, 14), executor)
        )
    }

    fun activate() {
        active = true
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (delegate as MenuCallbackHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    /**
     * Looks at the first [count] characters for the first strong directionality: right-to-left
     * gives true, left-to-right false; without one, or without an algorithm, [isActive] decides.
     */
    fun isRtl(count: Int, text: CharSequence?): Boolean {
        // Requires 0 <= count <= text.length; for "abc", count 4 throws.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        // Without an algorithm the active flag is the default direction.
        if (delegate as DirectionAlgorithm? == null) {
            return isActive()
        }
        var state = STATE_UNKNOWN
        var index = 0
        // Stops at the first strong character: in "123 שלום" the digits leave the state unknown
        // and the first Hebrew letter makes it right-to-left.
        while (index < count && state == STATE_UNKNOWN) {
            val directionality = Character.getDirectionality(text[index])
            @Suppress("UNUSED_VARIABLE")
            val heuristic = DirectionHeuristics.DEFAULT
            state = when (directionality) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> STATE_LTR

                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> STATE_RTL

                else -> STATE_UNKNOWN
            }
            index++
        }
        // No strong character in the first count characters, including count 0, falls back to the
        // active flag.
        return if (state == STATE_RTL) {
            true
        } else if (state == STATE_LTR) {
            false
        } else {
            isActive()
        }
    }

    fun deactivate() {
        active = false
    }

    fun reset() {
        active = false
    }

    /**
     * Byte, Short and Int are widened and written through writeLong.
     */
    fun print(b: Byte) {
        (delegate as JsonOutput).writeLong(b.toLong())
    }

    fun print(c: Char) {
        (delegate as JsonOutput).writeChar(c)
    }

    fun print(i: Int) {
        (delegate as JsonOutput).writeLong(i.toLong())
    }

    fun print(l: Long) {
        (delegate as JsonOutput).writeLong(l)
    }

    fun printQuoted(v: String) {
        (delegate as JsonOutput).writeQuoted(v)
    }

    fun print(s: Short) {
        (delegate as JsonOutput).writeLong(s.toLong())
    }

    fun print(value: String) {
        (delegate as JsonOutput).write(value)
    }

    fun beginValue() {
    }

    /**
     * Cancels every future held in the delegate list.
     */
    fun cancelAll() {
        // Works on a copy: cancelling can run listeners attached in wrapCaptureCallback, and the
        // loop stays independent of any change they make to the list.
        val futures = LinkedList(delegate as List<*>)
        while (!futures.isEmpty()) {
            val future = futures.poll() as ListenableFuture<*>
            // A null entry throws NullPointerException and stops cancelling the rest.
            Objects.requireNonNull(future)
            future.cancel(true)
        }
    }

    fun endValue() {
    }

    /**
     * Only STATE_UNKNOWN keeps the scan in isRtl going.
     */
    companion object {
        private const val STATE_RTL = 0
        private const val STATE_LTR = 1
        private const val STATE_UNKNOWN = 2
    }
}
