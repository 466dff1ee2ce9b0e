/*
 * Compose buttons that share one look and one press behaviour. Each filled or outlined variant
 * gets its interaction source, scale-on-press modifier and haptic callback from
 * rememberPressFeedback, and its label from ButtonContent, which shows a spinner or an icon before
 * the text. The haptic always fires before the caller's onClick. Loading and disabled states are
 * merged into one enabled flag, which both stops clicks and dims the colours to 38 % alpha. The
 * AppButtons and BrivaroButtons objects and the top-level Button, BoutonSecondaire and TextButton
 * functions only map their callers' parameter names onto the base composables.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.carte.CarteMotion
import app.theme.AppShapes
import app.theme.CompositionLocals
import app.theme.appColors

/** Forme commune des boutons. */
private val shape = AppShapes.circle

/** Hauteur minimale des boutons. */
private val minHeight = 56.dp

/**
 * Used by every filled and outlined variant. TextLinkButton leaves it out and keeps the text
 * button's own padding. Vertical padding of 14 dp on each side plus an 18 dp spinner gives 46 dp,
 * so minHeight (56 dp) sets the height unless the text is taller.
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
    color: Color,
    singleLine: Boolean = false
) {
    // The Row wraps its content, so with fullWidth the label group is placed by the Material
    // button's own content layout rather than stretched.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Loading takes precedence: when isLoading is true, a given icon is not shown, and the
        // spinner sits in its place.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.size(18.dp),
                color = color,
                strokeWidth = 2.dp
            )
            // The 8 dp gap is added only when a spinner or icon precedes the text, so a plain
            // label has no leading space.
            Spacer(Modifier.width(8.dp))
        } else if (icon != null) {
            icon()
            Spacer(Modifier.width(8.dp))
        }
        // Only OutlineButton passes singleLine, so every other variant lets long labels wrap onto
        // as many lines as needed.
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE
        )
    }
}

/**
 * Press-state partagé : source d'interaction, réduction d'échelle animée
 * pendant l'appui et retour haptique au clic.
 */
@Composable
private fun rememberPressFeedback(enabled: Boolean): PressFeedback {
    // The same source must be handed to the Material button, as each variant does, or
    // collectIsPressedAsState never sees a press and the scale stays at 1. remember keeps one
    // source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The value of this composition local is passed to CarteMotion.spec together with the easing
    // to build the scale animation's spec.
    val reduceMotion = CompositionLocals.LocalFlag.current
    val haptic = LocalHapticFeedback.current
    // The target drops to 0.97 only while pressed and enabled, so a disabled or loading button
    // never shrinks. A 56 dp button shrinks to about 54.3 dp on screen, and layout size is
    // unchanged.
    val scale = animateFloatAsState(
        targetValue = if (isPressed && enabled) 0.97f else 1f,
        animationSpec = CarteMotion.spec(reduceMotion, CarteMotion.easing()),
        label = "bouton-presse"
    )
    // scale.value is read inside the graphicsLayer block, so each animation frame only updates the
    // layer and does not recompose the button.
    val pressedModifier = Modifier.graphicsLayer {
        scaleX = scale.value
        scaleY = scale.value
    }
    // The haptic lambda captures the feedback object read during composition and is called later
    // from the button's onClick.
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
    // The same enabled && !isLoading expression drives both the press animation and the Button. A
    // loading button therefore ignores taps and does not scale.
    val press = rememberPressFeedback(enabled && !isLoading)
    // The modifier chain applies the caller's modifier first, then the press scale, then the 56 dp
    // minimum height, then fillMaxWidth when requested.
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
        // The spinner is tinted onError to match the content colour on the error background.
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
    text: String? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    color: Color = appColors().primary,
    label: String? = null,
    loading: Boolean = false,
    singleLine: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Either loading name turns loading on. Shadowing the parameter means the rest of the body
    // sees only the merged value.
    val isLoading = isLoading || loading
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
        // text wins over label, and when both are null the label is empty. leadingContent wins
        // over leadingIcon.
        ButtonContent(
            text = text ?: label.orEmpty(),
            isLoading = isLoading,
            icon = leadingContent ?: leadingIcon,
            color = appColors().primary,
            singleLine = singleLine
        )
    }
}

/** A primary button by its [text] alone (the assistant's code card). */
@Composable
fun Button(text: String, onClick: () -> Unit) = PrimaryButton(text, onClick)

/**
 * Bouton principal, fond de la couleur primaire (ou [gradient]). Le libellé, le chargement, l'état
 * actif et la pleine largeur se passent aussi sous les autres noms qu'emploient les écrans.
 */
@Composable
fun PrimaryButton(
    text: String? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    label: String? = null,
    title: String? = null,
    etiquette: String? = null,
    loading: Boolean = false,
    isEnabled: Boolean = true,
    isFullWidth: Boolean = false,
    pleineLargeur: Boolean = false,
    gradient: Brush? = null,
) {
    // Either loading name starts the spinner.
    val chargement = isLoading || loading
    // Both enable flags must be true. For example, enabled = true with isEnabled = false gives a
    // disabled button.
    val actif = enabled && isEnabled
    // The press scale follows the same combined state the button receives below.
    val press = rememberPressFeedback(actif && !chargement)
    // With a gradient, the container is transparent so the background modifier added to the chain
    // shows through. The disabled container is transparent as well, so the gradient is not dimmed
    // when disabled; only the content is.
    val primaire = if (gradient != null) Color.Transparent else appColors().primary
    // The gradient background comes after the press modifier in the chain, so it scales with the
    // press, and it is clipped to the shared shape.
    Button(
        onClick = {
            press.haptic()
            onClick()
        },
        enabled = actif && !chargement,
        shape = shape,
        contentPadding = contentPadding,
        interactionSource = press.interactionSource,
        modifier = modifier
            .then(press.modifier)
            .defaultMinSize(minHeight = minHeight)
            .then(if (fullWidth || isFullWidth || pleineLargeur) Modifier.fillMaxWidth() else Modifier)
            .then(if (gradient != null) Modifier.background(gradient, shape) else Modifier),
        colors = ButtonDefaults.buttonColors(
            containerColor = primaire,
            contentColor = appColors().onPrimary,
            disabledContainerColor = primaire.copy(alpha = 0.38f),
            disabledContentColor = appColors().onPrimary.copy(alpha = 0.38f)
        )
    ) {
        // The label is the first non-null of text, label, title and etiquette, or empty when all
        // four are null.
        ButtonContent(
            text = text ?: label ?: title ?: etiquette.orEmpty(),
            isLoading = chargement,
            icon = leadingContent,
            color = appColors().onPrimary
        )
    }
}

/** [SecondaryButton] under its French name, [pleineLargeur] its full width. */
@Composable
fun BoutonSecondaire(texte: String, onClick: () -> Unit, pleineLargeur: Boolean = false) =
    SecondaryButton(texte, onClick, fullWidth = pleineLargeur)

/** Bouton secondaire, fond de la couleur secondaire. */
@Composable
fun SecondaryButton(
    text: String? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    label: String? = null,
    etiquette: String? = null,
    loading: Boolean = false,
    pleineLargeur: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
    icone: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Merges both loading names and shadows the parameter.
    val isLoading = isLoading || loading
    // Either full-width name stretches the button.
    val fullWidth = fullWidth || pleineLargeur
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
        // The label falls back from text to label to etiquette, then empty. The icon falls back
        // from leadingContent to icon, icone and leadingIcon, in that order.
        ButtonContent(
            text = text ?: label ?: etiquette.orEmpty(),
            isLoading = isLoading,
            icon = leadingContent ?: icon ?: icone ?: leadingIcon,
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
    // Unlike the other variants, this button has no press scale, no haptic and no loading state,
    // and onClick is passed straight through.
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
        // No maxLines is set here, so long link text wraps.
        Text(text = text, style = MaterialTheme.typography.labelLarge)
    }
}

/** Retour d'appui partagé par les boutons : source d'interaction, échelle animée, haptique. */
class PressFeedback(val interactionSource: MutableInteractionSource, val modifier: Modifier, val haptic: () -> Unit)

/** Icône de tête d'un bouton, à partir d'une image vectorielle. */
private fun iconeDe(icon: ImageVector?): (@Composable () -> Unit)? =
    icon?.let { { Icon(it, contentDescription = null, modifier = Modifier.size(18.dp)) } }

/**
 * Les boutons sous le nom [AppButtons], avec les paramètres de leurs appelants : [destructive]
 * donne le bouton d'erreur, [locked] le désactive avec un cadenas, [hasSpotlight] le met en avant
 * sur toute la largeur.
 */
object AppButtons {
    /**
     * The resolved values are passed on positionally as text, onClick, modifier, loading, enabled,
     * full width and leading content, to the error button or the primary one.
     */
    @Composable
    fun PrimaryButton(
        text: String? = null,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        isLoading: Boolean = false,
        enabled: Boolean = true,
        fullWidth: Boolean = false,
        label: String? = null,
        loading: Boolean = false,
        destructive: Boolean = false,
        locked: Boolean = false,
        fillHeight: Boolean = false,
        hasSpotlight: Boolean = false,
        icon: (@Composable () -> Unit)? = null,
    ) {
        // text takes precedence over label, and the label is empty when both are null.
        val libelle = text ?: label.orEmpty()
        // fillHeight is applied to the caller's modifier before the base button adds its own
        // chain.
        val mod = if (fillHeight) modifier.fillMaxHeight() else modifier
        // locked swaps any given icon for an 18 dp lock icon and, through enabled && !locked
        // below, disables the button. For example, locked = true with enabled = true gives a
        // disabled button showing the lock.
        val icone = if (locked) iconeDe(Icons.Filled.Lock) else icon
        // hasSpotlight affects only the width here.
        val largeur = fullWidth || hasSpotlight
        if (destructive) DangerButton(libelle, onClick, mod, isLoading || loading, enabled && !locked, largeur, icone)
        else PrimaryButton(libelle, onClick, mod, isLoading || loading, enabled && !locked, largeur, icone)
    }

    /**
     * The name is fully qualified because, inside this object, an unqualified SecondaryButton with
     * these arguments would resolve to this member and call itself.
     */
    @Composable
    fun SecondaryButton(label: String, onClick: () -> Unit) = app.ui.components.SecondaryButton(label, onClick)

    /** Couleurs du bouton principal, pour un Button de Material. */
    @Composable
    fun primary(): ButtonColors = ButtonDefaults.buttonColors(containerColor = appColors().primary, contentColor = appColors().onPrimary)

    /**
     * destructive changes only the border colour to error. The text stays primary, as set in the
     * base OutlineButton.
     */
    @Composable
    fun OutlineButton(
        text: String? = null,
        onClick: () -> Unit,
        loading: Boolean = false,
        enabled: Boolean = true,
        fullWidth: Boolean = false,
        destructive: Boolean = false,
        label: String? = null,
        singleLine: Boolean = false,
    ) = app.ui.components.OutlineButton(
        text ?: label.orEmpty(), onClick, isLoading = loading, enabled = enabled, fullWidth = fullWidth,
        color = if (destructive) appColors().error else appColors().primary, singleLine = singleLine,
    )

    /**
     * onClick falls back to action and then to a no-op. If neither is given, the link stays
     * enabled but does nothing when tapped. fullWidth is applied by extending the modifier.
     */
    @Composable
    fun TextButton(
        text: String? = null,
        onClick: (() -> Unit)? = null,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        fullWidth: Boolean = false,
        labelColor: Color = appColors().primary,
        label: String? = null,
        action: (() -> Unit)? = null,
    ) = TextLinkButton(
        text ?: label.orEmpty(), onClick ?: action ?: {},
        if (fullWidth) modifier.fillMaxWidth() else modifier, enabled, labelColor,
    )

    /** Le lien textuel sous la forme qu'appelle le code Compose compilé (Java). */
    @Composable @JvmStatic @JvmName("TextButton")
    fun textButtonCompiled(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, color: Color = appColors().primary) =
        TextLinkButton(text, onClick, modifier, enabled, color)
}

/** Les boutons sous le nom [BrivaroButtons], avec les paramètres de leurs appelants. */
object BrivaroButtons {
    /**
     * The ImageVector icon is turned by iconeDe into an 18 dp Icon with no content description,
     * and a null icon gives no icon. Either loading name or either width name is enough.
     */
    @Composable
    fun PrimaryButton(
        text: String? = null,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        loading: Boolean = false,
        enabled: Boolean = true,
        fullWidth: Boolean = false,
        label: String? = null,
        isLoading: Boolean = false,
        fillMaxWidth: Boolean = false,
        icon: ImageVector? = null,
    ) = PrimaryButton(text ?: label.orEmpty(), onClick, modifier, loading || isLoading, enabled, fullWidth || fillMaxWidth, iconeDe(icon))

    /**
     * Goes through this object's PrimaryButton with only text and width set.
     */
    @Composable
    fun Primary(text: String, onClick: () -> Unit, fillWidth: Boolean = false) = PrimaryButton(text, onClick, fullWidth = fillWidth)

    /**
     * Same as Primary but also forwards enabled. The label is always non-null here.
     */
    @Composable
    fun Button(label: String, onClick: () -> Unit, enabled: Boolean = true, fullWidth: Boolean = false) =
        PrimaryButton(label, onClick, enabled = enabled, fullWidth = fullWidth)

    /**
     * Fully qualified so the call reaches the top-level SecondaryButton rather than this member.
     * The vector icon becomes leadingContent.
     */
    @Composable
    fun SecondaryButton(
        text: String? = null,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        fullWidth: Boolean = false,
        label: String? = null,
        icon: ImageVector? = null,
    ) = app.ui.components.SecondaryButton(text ?: label.orEmpty(), onClick, modifier, enabled = enabled, fullWidth = fullWidth, leadingContent = iconeDe(icon))

    /**
     * No color is passed, so the border keeps the primary colour.
     */
    @Composable
    fun OutlineButton(
        text: String? = null,
        onClick: () -> Unit,
        loading: Boolean = false,
        enabled: Boolean = true,
        fullWidth: Boolean = false,
        label: String? = null,
    ) = app.ui.components.OutlineButton(text ?: label.orEmpty(), onClick, isLoading = loading, enabled = enabled, fullWidth = fullWidth)

    /**
     * Keeps TextLinkButton's defaults: enabled, and coloured primary.
     */
    @Composable
    fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = TextLinkButton(text, onClick, modifier)
}

/** Lien textuel, avec les paramètres de ses appelants ([isEnabled], [isLoading] qui le désactive). */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
) = TextLinkButton(text, onClick, modifier, enabled && isEnabled && !isLoading)
