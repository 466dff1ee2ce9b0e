/*
 * Implements a one-argument function whose behaviour is fixed by the kind passed to the
 * constructor. It holds no other state, so one instance can be reused. Kinds 0 to 4 take a state
 * object and return an updated copy, which suits an update call that replaces a value with the
 * lambda's result. The other kinds change the object they receive in place: accessibility
 * semantics, a JSON builder, a keyframe animation, or an icon built from stroke paths through
 * IconBuilder. These return Unit.
 */
package app.feature.fil

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.progressBarRangeInfo
import app.theme.IconBuilder
import com.brivaro.app.domain.fil.PublicationDuFil
import kotlinx.serialization.json.JsonBuilder

// Several small one-argument lambdas, selected by [kind].
class FilSemanticsAction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its kind expects, so passing the wrong argument throws
     * ClassCastException. Every branch except 0 to 4 returns Unit. Kind 7 (Stripe 21.x's CVC completion state,
     * no public class in the Stripe built) is left out and takes the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Returns a copy with envoi set and erreur cleared; every other field of the
        // CommentairesState is kept.
        0 -> (p1 as CommentairesState).copy(erreur = null, envoi = true)
        // Same pattern for loading: chargement is set to true and erreur is cleared, and the list
        // contents are carried over unchanged.
        1 -> (p1 as CommentairesState).copy(chargement = true, erreur = null)
        // Same for a feed list; the existing publications stay in the copy while chargement is
        // true.
        2 -> (p1 as FeedListState).copy(chargement = true, erreur = null)
        3 -> {
            val fil = p1 as PublicationDuFil
            // Only the counter changes; no comment is added here. Example: 4 becomes 5.
            fil.copy(nombreCommentaires = fil.nombreCommentaires + 1)
        }
        4 -> {
            val fil = p1 as PublicationDuFil
            val nombre = fil.nombreCommentaires - 1
            // Clamped at zero, so a decrement that comes when the count is already 0 cannot go
            // negative. 0 gives -1, which is stored as 0; 3 gives 2.
            fil.copy(nombreCommentaires = if (nombre < 0) 0 else nombre)
        }
        5 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // The indeterminate range tells accessibility services that the progress has no known
            // fraction, and the description gives them text to read for it.
            receiver.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
            receiver.contentDescription = "Chargement en cours"
            Unit
        }
        // Kinds 6, 9, 14, 15 and 18 ignore p1 entirely, so unlike the others they do no cast and
        // cannot fail on a wrong argument.
        6 -> Unit
        8 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // Assertive asks accessibility services to announce changes to this node's content at
            // once; kind 19 uses Polite, which waits for current speech to end.
            receiver.liveRegion = LiveRegionMode.Assertive
            Unit
        }
        9 -> Unit
        10 -> {
            val builder = p1 as JsonBuilder
            // When decoding, fields the model lacks are tolerated, and so is non-strict JSON
            // syntax. When encoding, properties are written even when they equal their default
            // values.
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            Unit
        }
        11 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.contentDescription = "Confirmer l'activation"
            Unit
        }
        12 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.contentDescription = "Activer un nouveau financement"
            Unit
        }
        13 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.contentDescription = "Payer cette \u00e9ch\u00e9ance"
            Unit
        }
        14 -> Unit
        15 -> Unit
        16 -> {
            @Suppress("UNCHECKED_CAST")
            val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
            // The total length is 280 ms. The keyframes alternate in sign with shrinking size, 14,
            // -12, 9, -6 and 3 at 40 to 240 ms. From 240 ms the value moves to the animation's
            // target, reached at 280 ms.
            config.durationMillis = 280
            with(config) {
                14f at 40
                -12f at 90
                9f at 140
                -6f at 190
                3f at 240
            }
            Unit
        }
        17 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // Marks the node as a heading, so screen readers can move between headings.
            receiver.heading()
            Unit
        }
        18 -> Unit
        19 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.liveRegion = LiveRegionMode.Polite
            Unit
        }
        20 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.contentDescription = "Chargement"
            Unit
        }
        21 -> {
            val builder = p1 as ImageVector.Builder
            // Kinds 21 to 28 and the else branch each build one icon. Every addPath call adds one
            // path string to the same builder, in call order.
            IconBuilder.addPath(
                builder,
                "M6 4.5h12A1.5 1.5 0 0 1 19.5 6v12a1.5 1.5 0 0 1-1.5 1.5H6A1.5 1.5 0 0 1 4.5 18V6A1.5 1.5 0 0 1 6 4.5Z"
            )
            IconBuilder.addPath(builder, "M4.5 11.5l7-7")
            IconBuilder.addPath(builder, "M4.5 18.5l14-14")
            IconBuilder.addPath(builder, "M11.5 19.5l8-8")
            Unit
        }
        22 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(builder, "M3 8V6a3 3 0 0 1 3-3h2")
            IconBuilder.addPath(builder, "M16 3h2a3 3 0 0 1 3 3v2")
            IconBuilder.addPath(builder, "M21 16v2a3 3 0 0 1-3 3h-2")
            IconBuilder.addPath(builder, "M8 21H6a3 3 0 0 1-3-3v-2")
            IconBuilder.addPath(builder, "M9 9v1.5")
            IconBuilder.addPath(builder, "M15 9v1.5")
            IconBuilder.addPath(builder, "M12 9v3.6a.9.9 0 0 1-.9.9h-.6")
            IconBuilder.addPath(builder, "M9.2 15.6a4 4 0 0 0 5.6 0")
            Unit
        }
        23 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(
                builder,
                "M6 5.5h12A1.5 1.5 0 0 1 19.5 7v11.5A1.5 1.5 0 0 1 18 20H6a1.5 1.5 0 0 1-1.5-1.5V7A1.5 1.5 0 0 1 6 5.5Z"
            )
            IconBuilder.addPath(builder, "M8.5 3.5v4")
            IconBuilder.addPath(builder, "M15.5 3.5v4")
            IconBuilder.addPath(builder, "M4.5 10h15")
            IconBuilder.addPath(builder, "M8.5 13.5h.01")
            IconBuilder.addPath(builder, "M12 13.5h.01")
            IconBuilder.addPath(builder, "M15.5 13.5h.01")
            IconBuilder.addPath(builder, "M8.5 16.8h.01")
            IconBuilder.addPath(builder, "M12 16.8h.01")
            Unit
        }
        24 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(builder, "M13.47 4.54l5.56 3.92")
            IconBuilder.addPath(builder, "M19.95 11.21l-2.1 6.58")
            IconBuilder.addPath(builder, "M15.5 19.5h-7")
            IconBuilder.addPath(builder, "M6.15 17.79l-2.1-6.58")
            IconBuilder.addPath(builder, "M4.97 8.46l5.56-3.92")
            IconBuilder.addPath(builder, "M12 3.5h.01")
            IconBuilder.addPath(builder, "M20.5 9.5h.01")
            IconBuilder.addPath(builder, "M17.3 19.5h.01")
            IconBuilder.addPath(builder, "M6.7 19.5h.01")
            IconBuilder.addPath(builder, "M3.5 9.5h.01")
            Unit
        }
        25 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(builder, "M10 4a3.2 3.2 0 1 0 0 6.4A3.2 3.2 0 1 0 10 4Z")
            IconBuilder.addPath(builder, "M4 19.5c.6-3.6 3-5.6 6-5.6 1.4 0 2.6.4 3.6 1.1")
            IconBuilder.addPath(builder, "M15 17.6l2 2 4-4.2")
            Unit
        }
        26 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(builder, "M12 3l3.6 8.4L12 9.6l-3.6 1.8Z")
            IconBuilder.addPath(builder, "M9.8 20.5v-5.2l4.4 5.2v-5.2")
            Unit
        }
        27 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(
                builder,
                "M3.5 11.6V5A1.5 1.5 0 0 1 5 3.5h6.6l8.4 8.4a1.5 1.5 0 0 1 0 2.1l-6 6a1.5 1.5 0 0 1-2.1 0Z"
            )
            IconBuilder.addPath(builder, "M7.5 7.5h.01")
            IconBuilder.addPath(builder, "M10.2 12.2h4v4h-4Z")
            IconBuilder.addPath(builder, "M10.2 16.2l4-4")
            Unit
        }
        28 -> {
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(builder, "M4 11 12 4.5 20 11")
            IconBuilder.addPath(builder, "M6 9.4v9.1a1 1 0 0 0 1 1h10a1 1 0 0 0 1-1V9.4")
            IconBuilder.addPath(builder, "M9.3 14.4l1.9 1.9 3.6-3.8")
            Unit
        }
        else -> {
            // Any kind not matched above ends up here and expects an ImageVector.Builder,
            // including negative values and values above 28.
            val builder = p1 as ImageVector.Builder
            IconBuilder.addPath(builder, "M4 7.5v9")
            IconBuilder.addPath(builder, "M20 7.5v9")
            IconBuilder.addPath(builder, "M6.5 12h11")
            IconBuilder.addPath(builder, "M9 9.5 6.5 12 9 14.5")
            IconBuilder.addPath(builder, "M15 9.5l2.5 2.5-2.5 2.5")
            Unit
        }
    }
}
