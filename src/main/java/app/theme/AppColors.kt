package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Couleurs de l'app. La palette du thème en cours se lit hors composition comme depuis le code
 * Compose compilé, sous chacun des noms que lui donnent les écrans ; [AppTheme] la change quand
 * l'apparence change, et une lecture faite pendant une composition la recompose alors.
 */
object AppColors {
    internal var courante: ThemePalette by mutableStateOf(ThemePalette.claire)

    @JvmStatic fun current(): ThemePalette = courante
    @JvmStatic fun colors(): ThemePalette = courante
    @JvmStatic fun palette(): ThemePalette = courante
    fun couleurs(): ThemePalette = courante
    fun get(): ThemePalette = courante

    val current: ThemePalette get() = courante
    @JvmStatic val colors: ThemePalette get() = courante
    val palette: ThemePalette get() = courante
    @get:JvmName("getCurrentPalette") val Current: ThemePalette get() = courante

    // Couleurs du thème en cours, lues sur l'objet même.
    val textPrimary get() = courante.textPrimary
    val textePrincipal get() = courante.textePrincipal
    val content get() = courante.content
    val textSecondary get() = courante.textSecondary
    val texteSecondaire get() = courante.texteSecondaire
    val warmNeutral get() = courante.warmNeutral
    val muted get() = courante.muted
    val texteDiscret get() = courante.texteDiscret
    val background get() = courante.background
    val backgroundLight get() = courante.backgroundLight
    val surface get() = courante.surface
    val surfaceLight get() = courante.surfaceLight
    val primary get() = courante.primary
    val actif: ThemePalette get() = courante
    val onPrimary get() = courante.onPrimary
    val accent get() = courante.accent
    val primaryTerracotta get() = courante.primaryTerracotta
    val error get() = courante.error
    val accentRed get() = courante.accentRed
    val success get() = courante.success
    val border get() = courante.border
    val divider get() = courante.divider
    val dividerLight get() = courante.dividerLight

    // Couleurs fixes, les mêmes dans tous les thèmes (noms JVM à part pour ne pas heurter celles
    // du thème en cours).
    @get:JvmName("getPrimaryFixed") val Primary = Color(0xFF0F766E)
    val TealPrimary = Color(0xFF0F766E)
    val GreenPrimary = Color(0xFF15803D)
    val EmeraldDark = Color(0xFF065F46)
    val Sage = Color(0xFF84A98C)
    @get:JvmName("getSuccessFixed") val Success = Color(0xFF16A34A)
    val DepositGreen = Color(0xFF16A34A)
    val TransferBlue = Color(0xFF2563EB)
    val WarningDark = Color(0xFFB45309)
    val Pending = Color(0xFFD97706)
    @get:JvmName("getErrorFixed") val Error = Color(0xFFDC2626)
    val PrimaryText = Color(0xFF111827)
    @get:JvmName("getTextPrimaryFixed") val TextPrimary = Color(0xFF111827)
    val SecondaryText = Color(0xFF4B5563)
    @get:JvmName("getTextSecondaryFixed") val TextSecondary = Color(0xFF4B5563)
    val TertiaryText = Color(0xFF6B7280)
    val Charcoal = Color(0xFF1F2937)
    val Charcoal2 = Color(0xFF374151)
    val Gray100 = Color(0xFFF3F4F6)
    @get:JvmName("getBackgroundFixed") val Background = Color(0xFFF6F7F9)
    @get:JvmName("getBackgroundLightFixed") val BackgroundLight = Color(0xFFF9FAFB)
    val CreamBg = Color(0xFFFBF7EF)
    val White = Color.White
}

/** La palette du thème en cours. */
fun appColors(): ThemePalette = AppColors.current()

/** La palette du thème en cours, sous son nom français. */
fun couleursApp(): ThemePalette = AppColors.current()

/** La palette du thème futuriste. */
fun couleursFuturistes(): ThemePalette = ThemePalette.futuriste
fun couleurs(): ThemePalette = AppColors.current()

/** La palette du thème en cours, sous les noms courts [colors] et [palette]. */
fun colors(): ThemePalette = AppColors.current()

fun palette(): ThemePalette = AppColors.current()

/** [AppColors] sous le nom qu'emploient certains écrans. */
typealias ThemeColors = AppColors
