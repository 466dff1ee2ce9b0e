package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.carte.CarteMotion
import app.theme.AppShapes
import app.theme.CompositionLocals
import app.theme.appColors
import app.ui.utils.LoadingIndicator

/** Forme commune des boutons. */
private val shape = AppShapes.circle

/** Hauteur minimale des boutons. */
private val minHeight = 56.dp

/**
 * The default padding is 28 dp on the sides and 14 dp above and below. With the 56 dp minimum
 * height, a one-line label still reaches the full height.
 */
private val contentPadding = PaddingValues(horizontal = 28.dp, vertical = 14.dp)

/**
 * Libellé partagé par les variantes : indicateur de chargement ou icône
 * optionnelle devant le texte.
 */
@Composable
private fun ButtonContent(
    text: String,
    isLoading: Boolean,
    icon: (@Composable () -> Unit)?,
    color: Color
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Loading takes precedence: while isLoading is true, the icon is hidden and an 18 dp
        // indicator takes its place. Either one is followed by an 8 dp gap before the text; with
        // neither, the text starts flush.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.size(18.dp),
                color = color,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(8.dp))
        } else if (icon != null) {
            icon()
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Press-state partagé : source d'interaction, réduction d'échelle animée
 * pendant l'appui et retour haptique au clic.
 */
@Composable
private fun rememberPressFeedback(enabled: Boolean): PressFeedback {
    // remember keeps one interaction source across recompositions. The button receives this same
    // source, so isPressed tracks that button's own presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val reduceMotion = CompositionLocals.LocalFlag.current
    val haptic = LocalHapticFeedback.current
    // Only an enabled button shrinks to 97 % while held, then returns to 100 %. The animation spec
    // depends on the reduce-motion flag.
    val scale = animateFloatAsState(
        targetValue = if (isPressed && enabled) 0.97f else 1f,
        animationSpec = CarteMotion.spec(reduceMotion, CarteMotion.easing()),
        label = "bouton-presse"
    )
    // scale.value is read inside the graphicsLayer block, so the animation redraws the layer
    // without recomposing. Scaling does not change the measured size, so the neighbouring layout
    // does not move.
    val pressedModifier = Modifier.graphicsLayer {
        scaleX = scale.value
        scaleY = scale.value
    }
    // The returned callback plays a LongPress haptic. Each button calls it before the caller's
    // onClick.
    return PressFeedback(interactionSource, pressedModifier) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}

/** Bouton d'action destructive. */
@Composable
fun DangerButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null
) {
    // The same "enabled && !isLoading" value drives both the press scale and the button's enabled
    // flag. A loading button therefore neither shrinks under the finger nor accepts clicks.
    val press = rememberPressFeedback(enabled && !isLoading)
    // The caller's modifier comes first. The scale applies after it, and the 56 dp minimum height
    // and optional full width come last.
    Button(
        onClick = {
            press.haptic()
            onClick()
        },
        enabled = enabled && !isLoading,
        shape = shape,
        contentPadding = contentPadding,
        interactionSource = press.interactionSource,
        modifier = modifier
            .then(press.modifier)
            .defaultMinSize(minHeight = minHeight)
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier),
        colors = ButtonDefaults.buttonColors(
            containerColor = appColors().error,
            contentColor = appColors().onError,
            disabledContainerColor = appColors().error.copy(alpha = 0.38f),
            disabledContentColor = appColors().onError.copy(alpha = 0.38f)
        )
    ) {
        // The indicator uses onError so it matches the text on the error background.
        ButtonContent(
            text = text,
            isLoading = isLoading,
            icon = leadingContent,
            color = appColors().onError
        )
    }
}

/**
 * Fond transparent ; la bordure prend [color], le texte la couleur primaire.
 */
@Composable
fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    color: Color = appColors().primary
) {
    // When disabled or loading, both the border and the content drop to 38 % alpha, e.g. primary
    // at alpha 0.38.
    val press = rememberPressFeedback(enabled && !isLoading)
    OutlinedButton(
        onClick = {
            press.haptic()
            onClick()
        },
        enabled = enabled && !isLoading,
        shape = shape,
        contentPadding = contentPadding,
        interactionSource = press.interactionSource,
        modifier = modifier
            .then(press.modifier)
            .defaultMinSize(minHeight = minHeight)
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier),
        border = BorderStroke(
            1.5.dp,
            // Bordure atténuée à 38 % quand le bouton est inactif.
            if (enabled && !isLoading) color
            else color.copy(alpha = 0.38f)
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = appColors().primary,
            disabledContentColor = appColors().primary.copy(alpha = 0.38f)
        )
    ) {
        // [color] only tints the border. The text and the loading indicator always use the primary
        // colour.
        ButtonContent(
            text = text,
            isLoading = isLoading,
            icon = leadingContent,
            color = appColors().primary
        )
    }
}

/** Bouton principal, fond de la couleur primaire. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null
) {
    val press = rememberPressFeedback(enabled && !isLoading)
    Button(
        onClick = {
            press.haptic()
            onClick()
        },
        enabled = enabled && !isLoading,
        shape = shape,
        contentPadding = contentPadding,
        interactionSource = press.interactionSource,
        modifier = modifier
            .then(press.modifier)
            .defaultMinSize(minHeight = minHeight)
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier),
        colors = ButtonDefaults.buttonColors(
            containerColor = appColors().primary,
            contentColor = appColors().onPrimary,
            disabledContainerColor = appColors().primary.copy(alpha = 0.38f),
            disabledContentColor = appColors().onPrimary.copy(alpha = 0.38f)
        )
    ) {
        ButtonContent(
            text = text,
            isLoading = isLoading,
            icon = leadingContent,
            color = appColors().onPrimary
        )
    }
}

/** Bouton secondaire, fond de la couleur secondaire. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null
) {
    val press = rememberPressFeedback(enabled && !isLoading)
    Button(
        onClick = {
            press.haptic()
            onClick()
        },
        enabled = enabled && !isLoading,
        shape = shape,
        contentPadding = contentPadding,
        interactionSource = press.interactionSource,
        modifier = modifier
            .then(press.modifier)
            .defaultMinSize(minHeight = minHeight)
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier),
        colors = ButtonDefaults.buttonColors(
            containerColor = appColors().secondary,
            contentColor = appColors().onSecondary,
            disabledContainerColor = appColors().secondary.copy(alpha = 0.38f),
            disabledContentColor = appColors().onSecondary.copy(alpha = 0.38f)
        )
    ) {
        ButtonContent(
            text = text,
            isLoading = isLoading,
            icon = leadingContent,
            color = appColors().onSecondary
        )
    }
}

/**
 * Lien textuel sans fond ; `enabled = false` atténue le contenu à 38 %.
 */
@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = appColors().primary
) {
    // Unlike the other variants, this one has no loading state, no press scale and no haptic.
    // onClick is passed straight through.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(
            contentColor = color,
            disabledContentColor = color.copy(alpha = 0.38f)
        )
    ) {
        Text(text = text, style = MaterialTheme.typography.labelLarge)
    }
}
