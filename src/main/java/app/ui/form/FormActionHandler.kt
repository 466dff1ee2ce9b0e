/*
 * Packs many small UI callbacks into one function object: kind picks the branch in invoke, while
 * target, enabled and holder carry whatever that branch casts them to, such as a context, a
 * scanner, a coroutine scope or a callback. The secondary constructors fix kind to 0, 4 or 2 and
 * move their arguments into those slots. Each branch casts the incoming value to the type it
 * expects, so a handler must only be invoked with input that matches its kind. Every branch but
 * the network one returns Unit; that branch returns a disposable result.
 */
package app.ui.form

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.text.AnnotatedString
import app.runnables.RejectionRunnable
import app.ui.screens.ProgressRunnable
import app.text.ErrorInfo
import app.ui.composables.EmptyDisposableResult
import app.ui.composables.NetworkCallbackDisposable
import app.ui.composables.NetworkStateCallback
import app.ui.screens.CaptureRunnable
import app.ui.screens.CredentialStore
import app.ui.screens.MrzChecker
import app.ui.screens.MrzParser
import app.ui.screens.RetryRunnable
import app.ui.screens.UiActionRunnable
import app.views.ViewLookup
import app.vision.RecognizedText
import com.google.android.gms.wallet.button.PayButton
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.immobilier.basculerOuiNon
import com.brivaro.id.ActiviteScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FormActionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val holder: Any?
) : (Any?) -> Any? {

    /**
     * Semantics handler (kind 0): the context goes to target and the error state to holder, and
     * both are read back in the first branch.
     */
    constructor(context: Context, enabled: Boolean, error: MutableState<*>) : this(0, context, enabled, error)

    /**
     * MRZ frame analyser (kind 4): fullImage lands in enabled, where it only picks the mode word
     * in the periodic log, and message becomes the fallback detail text.
     */
    constructor(scanner: ActiviteScanner, message: String?, fullImage: Boolean) : this(4, scanner, fullImage, message)

    /**
     * Link-click handler (kind 2): onClick is kept in holder and runs before any link is opened.
     */
    constructor(enabled: Boolean, onClick: () -> Unit, context: Context) : this(2, context, enabled, onClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val props = value as SemanticsPropertyReceiver
                // The error is read from the mutable state at call time, so each semantics pass
                // resolves the current error against the context.
                val err = (holder as MutableState<*>).value as ErrorInfo
                props.contentDescription = err.resolve(target as Context)
                if (!enabled) props.editableText = AnnotatedString("")
            }
            1 -> {
                // Only a focus gain while enabled scrolls, and the request runs in a coroutine
                // because bringIntoView suspends.
                if ((value as FocusState).hasFocus && enabled) {
                    val req = holder as BringIntoViewRequester
                    (target as CoroutineScope).launch { req.bringIntoView() }
                }
            }
            2 -> {
                val spans = value as List<*>
                if (enabled) {
                    (holder as Function0<*>).invoke()
                    // Only the first span is used, and its item must be a URL string, which is
                    // parsed and opened with a VIEW intent; an empty span list still runs onClick
                    // but opens nothing.
                    val link = spans.firstOrNull() as AnnotatedString.Range<*>?
                    if (link != null) {
                        val ctx = target as Context
                        ctx.startActivity(
                            Intent("android.intent.action.VIEW").apply {
                                data = Uri.parse(link.item as String)
                            }
                        )
                    }
                }
            }
            3 -> {
                val c = value as Char
                if (!enabled) {
                    val s = holder as MutableState<String>
                    val cur = s.value
                    // Builds a six-digit code one keystroke at a time and drops non-digits and
                    // input past six. With "12345", typing '7' stores "123457" and calls target
                    // with it, while typing 'a' leaves "12345"; once the code is full, every
                    // further key calls target again with the same code.
                    val next = if (c.isDigit() && cur.length < 6) cur + c else cur
                    s.value = next
                    if (next.length == 6) (target as (Any?) -> Any?).invoke(next)
                }
            }
            4 -> {
                val scanner = target as ActiviteScanner
                var message = holder as String?
                val text = value as RecognizedText
                // Counts every analysed frame, whether or not a band is found; the count feeds the
                // detail text and the logging on every 30th frame.
                scanner.analysisCount++
                val lines = MrzParser.extractLines(text)
                // No MRZ lines in this frame: UI action 0 runs, the match tracker is reset so
                // confirmation starts over, and the counter of frames without a band grows.
                if (lines == null) {
                    scanner.runOnUiThread(UiActionRunnable(scanner, 0))
                    scanner.tracker.reset()
                    scanner.endAnalysis()
                    scanner.framesWithoutBand++
                    val diagnostic = MrzParser.diagnose(text)
                    val detail = scanner.detail
                    val defect = scanner.qualityDefect
                    // Detail text precedence: a quality defect first, then the message passed in,
                    // then a formatted string built from the frame count and the diagnosis's line
                    // and candidate counts.
                    if (defect != null) {
                        message = defect
                    } else if (message == null) {
                        message = scanner.getString(
                            2131886228,
                            scanner.analysisCount,
                            diagnostic.lineCount,
                            diagnostic.candidateCount
                        )
                    }
                    detail.text = message
                    scanner.bande.text = diagnostic.band
                    val count = scanner.analysisCount
                    // Logs only on analyses 30, 60, 90 and so on, so a steady run of empty frames
                    // gives one log line per 30 analyses.
                    if (count % 30 == 0) {
                        val mode = if (enabled) "image entiere" else "bande rognee"
                        Log.i(
                            "scanapp-mrz",
                            "analyse $count \u2014 $mode \u2014 lignes=${diagnostic.lineCount}" +
                                " candidates=${diagnostic.candidateCount} longueurs=${diagnostic.lengths}" +
                                " sansBande=${scanner.framesWithoutBand}"
                        )
                    }
                } else {
                    // A null result means the lines could not be made to pass; otherwise the lines
                    // come back, possibly repaired, and comparing them with the input shows
                    // whether a repair happened.
                    val corrected = MrzChecker.correct(lines)
                    if (corrected == null) {
                        val report = MrzChecker.check(lines)
                        // A null report becomes the single failed check "format non reconnu", and
                        // the tracker reset below breaks any match streak.
                        val failedChecks = report?.failedChecks() ?: listOf("format non reconnu")
                        scanner.tracker.reset()
                        scanner.framesWithoutBand++
                        scanner.runOnUiThread(RejectionRunnable(scanner, failedChecks, lines, 14))
                        scanner.showLines(lines)
                        scanner.endAnalysis()
                        if (scanner.analysisCount % 30 == 0) {
                            Log.i(
                                "scanapp-mrz",
                                "bande REFUSEE (" + MrzParser.formatOf(lines) + ") \u2014 controles en ecart : " +
                                    failedChecks.joinToString(", ")
                            )
                        }
                    } else {
                        if (corrected != lines) {
                            Log.i("scanapp-mrz", "bande REPAREE par les chiffres de controle")
                        }
                        scanner.showLines(corrected)
                        scanner.lastLines = corrected
                        scanner.endAnalysis()
                        // record returns either confirmed lines or null, and only a non-null
                        // result can lead to a capture below; matches is shown against a required
                        // count of 3, e.g. 2/3.
                        val confirmed = scanner.tracker.record(corrected)
                        val matches = scanner.tracker.matches
                        val required = 3
                        scanner.runOnUiThread(ProgressRunnable(matches, required, 1, scanner))
                        scanner.detail.text = scanner.getString(
                            2131886579,
                            matches,
                            required,
                            MrzParser.formatOf(corrected),
                            scanner.analysisCount
                        )
                        scanner.framesWithoutBand = 0
                        scanner.bande.text = corrected.joinToString("\n")
                        Log.i(
                            "scanapp-mrz",
                            "bande vue (" + MrzParser.formatOf(corrected) + ") \u2014 $matches/$required concordantes"
                        )
                        // Capture happens at most once: capturedLines is set on the first capture,
                        // and later confirmations skip this block.
                        if (confirmed != null && scanner.capturedLines == null) {
                            val defect = scanner.qualityDefect
                            // A quality defect delays the capture until the retry budget is spent.
                            if (defect != null && scanner.qualityRetries < scanner.maxQualityRetries) {
                                // With maxQualityRetries of 2, the first two confirmations that
                                // have a defect only schedule a retry; the third captures anyway
                                // and logs the warning below.
                                scanner.qualityRetries = scanner.qualityRetries + 1
                                scanner.runOnUiThread(RetryRunnable(1, scanner, defect))
                            } else {
                                if (defect != null) {
                                    Log.w(
                                        "scanapp-id",
                                        "prise MALGRE un defaut de qualite apres ${scanner.qualityRetries} images : $defect"
                                    )
                                }
                                scanner.runOnUiThread(UiActionRunnable(scanner, 1))
                                scanner.capturedLines = confirmed
                                // Confirmed lines are saved unless storage is disabled;
                                // afterCapture runs in either case.
                                if (!scanner.isStorageDisabled()) {
                                    CredentialStore.save(scanner, confirmed)
                                }
                                scanner.afterCapture(CaptureRunnable(scanner, 1))
                            }
                        }
                    }
                }
            }
            5 -> {
                val scope = value as DisposableEffectScope
                // A disabled handler registers nothing and returns an empty disposable result.
                if (!enabled) {
                    return EmptyDisposableResult()
                }
                val ctx = target as Context
                val connectivityManager = ctx.getSystemService(ConnectivityManager::class.java)
                val callback = NetworkStateCallback(
                    kotlin.jvm.internal.B_2(),
                    Handler(Looper.getMainLooper()),
                    holder as State<*>
                )
                val request = NetworkRequest.Builder()
                    .addCapability(12).build()
                // A missing connectivity manager leaves result null, and an exception from
                // registration is caught by runCatching; the flag passed on is false only when
                // registration threw, and true also when no manager existed.
                val result = connectivityManager?.let {
                    runCatching { it.registerNetworkCallback(request, callback) }
                }
                return NetworkCallbackDisposable(result?.isFailure != true, scope, connectivityManager, callback)
            }
            6 -> {
                val button = value as PayButton
                // The child view that ViewLookup finds gets target as its minimum height, and a
                // null target keeps its current height.
                val view = ViewLookup.findChild(button, 2)
                if (view != null) {
                    val height = target as Int?
                    view.minimumHeight = height ?: view.minimumHeight
                }
                // A disabled button is drawn at half opacity and loses its click listener, so
                // onClick cannot fire.
                button.alpha = if (enabled) 1.0f else 0.5f
                button.isEnabled = enabled
                if (enabled) {
                    val onClick = holder as Function0<*>
                    button.setOnClickListener { onClick() }
                } else {
                    button.setOnClickListener(null)
                }
            }
            7 -> {
                val listCode = value as String?
                if (enabled) {
                    // Tapping the code that is already selected clears it: with holder "A",
                    // tapping "A" sends Choix(null) and tapping "B" sends Choix("B").
                    val selected = if (listCode != holder as String?) listCode else null
                    (target as (Any?) -> Any?).invoke(Saisi.Choix(selected))
                }
            }
            8 -> {
                val key = value as String
                if (enabled) {
                    val selected = holder as Set<String>
                    // Toggles membership: with {"a","b"}, key "a" sends {"b"} and key "c" sends
                    // {"a","b","c"}.
                    val updated = if (key in selected) selected - key else selected + key
                    (target as (Any?) -> Any?).invoke(Saisi.Multiple(updated))
                }
            }
            else -> {
                val par = value as String?
                if (enabled && par != null) {
                    // "oui" maps to true and any other string to false, and basculerOuiNon
                    // combines that with the current value in holder; a null input sends nothing.
                    val toggled = basculerOuiNon(holder as Boolean?, par == "oui")
                    (target as (Any?) -> Any?).invoke(Saisi.OuiNon(toggled))
                }
            }
        }
        return Unit
    }
}
