/*
 * Draws a full-width card: a Column whose modifier chain scales, shadows, clips to one shared
 * rounded shape, fills with the palette surface, outlines with a 1 dp border and becomes clickable
 * only when a click handler is given. Inside, an optional 2 dp accent bar sits at the very top. A
 * padded inner column follows, holding an optional icon-and-label header and then the caller's
 * content. All colors come from the palette read at the start, and a default content color is
 * provided to everything inside.
 */
package app.ui.carte

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.LocalFlag

/**
 * Carte arrondie avec ombre légère et bordure fine.
 *
 * Un en-tête facultatif ([icone] et [label] en capitales) précède le [content];
 * [estAccent] ajoute une fine barre colorée en haut de la carte. Le [content]
 * reçoit sa couleur via [LocalContentColor].
 */
@Composable
fun CarteIntelligente(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    label: String? = null,
    valeur: String? = null,
    icone: ImageVector? = null,
    /** Affiche une barre d'accent en haut de la carte. */
    estAccent: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(20.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    val p = AppColors.palette()
    val formes = AppShapes.large  // contour arrondi partagé par l'ombre, le découpage et la bordure
    // remember keeps a single interaction source across recompositions, and that same instance is
    // handed to clickable below, so estAppuyee only sees presses when onClick is non-null.
    val sourceInteraction = remember { MutableInteractionSource() }
    val estAppuyee by sourceInteraction.collectIsPressedAsState()
    val animEffets = LocalFlag.current
    val echelleAppui by animateFloatAsState(
        targetValue = 1f,
        animationSpec = Effect.resolveSpec(animEffets, Effect.defaultSpec()),
        label = "carte-presse",
    )

    // The shadow is drawn with clip = false so it can spread outside the bounds, and the following
    // clip then trims background, border and ripple to the rounded shape. The caller's modifier
    // comes last, after clickable, so anything it adds, such as padding, acts inside the card
    // surface rather than around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { scaleX = echelleAppui; scaleY = echelleAppui }
            .shadow(
                elevation = 10.dp,
                shape = formes,
                clip = false,
                ambientColor = p.shadow.copy(alpha = 0.05f),
                spotColor = p.shadow.copy(alpha = 0.08f),
            )
            .clip(formes)
            .background(p.surface)
            .border(1.dp, p.border, formes)
            .then(
                if (onClick != null) {
                    Modifier.clickable(
                        interactionSource = sourceInteraction,
                        indication = LocalIndication.current,
                        onClick = onClick,
                    )
                } else {
                    // With the empty Modifier, a card without onClick gets no ripple, no click
                    // semantics and no interactions on the source.
                    Modifier
                }
            )
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Text and Icon inside content default to textPrimary, while the header sets its own
        // textSecondary and primary colors explicitly.
        CompositionLocalProvider(LocalContentColor provides p.textPrimary) {
            if (estAccent) {
                // Drawn before the padded column so it spans the full width flush with the top
                // edge; the earlier clip rounds its corners along with the card.
                Box(Modifier.fillMaxWidth().height(2.dp).background(p.accent))
            }
            // En-tête facultatif (icône, libellé), puis [content].
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The header row appears when at least one of label or icone is set; with neither,
                // content starts directly at the padding.
                if (label != null || icone != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (icone != null) {
                            Icon(icone, contentDescription = null, modifier = Modifier.size(16.dp), tint = p.primary)
                            if (label != null) {
                                // The 8 dp gap is added only when both icon and label are present,
                                // so an icon alone has no trailing space.
                                Box(Modifier.size(8.dp))
                            }
                        }
                        if (label != null) {
                            // Kotlin's uppercase() applies locale-invariant rules, so the label's
                            // casing does not depend on the device language.
                            Text(
                                text = label.uppercase(),
                                color = p.textSecondary,
                                style = MaterialTheme.typography.labelSmall.copy(
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    letterSpacing = 1.4.sp,
                                    lineHeight = 14.sp,
                                ),
                            )
                        }
                    }
                }
                // content runs in the inner column's scope, so its children share the 6 dp
                // spacing, including the gap below the header.
                content()
            }
        }
    }
}
