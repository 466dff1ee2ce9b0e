/*
 * Holds one theme's colours. The base colours come in through the constructor, and every other
 * name the screens read is a getter returning one of them. The init block also copies a subset
 * into PaletteFields' Java long fields, for code that reads them as fields rather than through
 * Kotlin getters. PaletteTheme maps the base colours onto a Material colour scheme, dark or light
 * according to estSombre, and stores the palette in AppColors. The companion holds the three
 * built-in palettes.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Palette d'un thème. Les couleurs de base sont passées au constructeur ; les autres noms que
 * lisent les écrans en sont tirés. [estSombre] dit si le fond est sombre.
 */
class ThemePalette(
    val nom: String,
    val estSombre: Boolean,
    val fond: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val texte: Color,
    val texteSecondaire: Color,
    val texteTertiaire: Color,
    val primaire: Color,
    val surPrimaire: Color,
    val secondary: Color,
    val onSecondary: Color,
    val accentColor: Color,
    val onAccent: Color,
    val erreur: Color,
    val onError: Color,
    val success: Color,
    val warning: Color,
    val info: Color,
    val border: Color,
) : PaletteFields() {
    // Texte
    val textPrimary get() = texte
    /**
     * Each alias is a getter evaluated on every read from its base colour; to move a name to
     * another role, change only its getter.
     */
    val text get() = texte
    val textePrincipal get() = texte
    val primaryText get() = texte
    val titleText get() = texte
    val titleColor get() = texte
    val title get() = texte
    val textColor get() = texte
    val onSurface get() = texte
    val onBackground get() = texte
    val onCard get() = texte
    val body get() = texte
    val content get() = texte
    val labelText get() = texte
    /**
     * Sits among the text names but returns primaire, the brand colour, not texte.
     */
    val buttonColor get() = primaire
    val contentColor get() = texte
    val priceText get() = texte
    val statusText get() = texte
    val toggleText get() = texte
    val onNeutralContainer get() = texte
    val neutralText get() = texte
    /**
     * Secondary-text names and every icon tint name read texteSecondaire.
     */
    val textSecondary get() = texteSecondaire
    val secondaryText get() = texteSecondaire
    val subTextColor get() = texteSecondaire
    val subtitleColor get() = texteSecondaire
    val subtitle get() = texteSecondaire
    val descriptionColor get() = texteSecondaire
    val onSurfaceVariant get() = texteSecondaire
    val grisTexte get() = texteSecondaire
    /**
     * warmNeutral gives texteSecondaire, and AppColors.warmNeutral forwards to it.
     */
    val warmNeutral get() = texteSecondaire
    val labelColor get() = texteSecondaire
    val iconTint get() = texteSecondaire
    val iconColor get() = texteSecondaire
    val icone get() = texteSecondaire
    val tint get() = texteSecondaire
    val backIconTint get() = texteSecondaire
    /**
     * Tertiary, muted, disabled and chevron names share texteTertiaire.
     */
    val textTertiary get() = texteTertiaire
    val textMuted get() = texteTertiaire
    val mutedText get() = texteTertiaire
    val muted get() = texteTertiaire
    val texteDiscret get() = texteTertiaire
    val texteFaible get() = texteTertiaire
    val textDisabled get() = texteTertiaire
    val chevronColor get() = texteTertiaire
    val onSurfaceMuted get() = texteTertiaire

    // Fonds et surfaces
    val background get() = fond
    /**
     * Every background name here, backgroundLight included, gives fond; none of them is lighter.
     */
    val bg get() = fond
    val screenBackground get() = fond
    val screenBg get() = fond
    val screen get() = fond
    val backgroundPrimary get() = fond
    /**
     * On the JVM, both BackgroundPrimary and backgroundPrimary would compile to the getter name
     * getBackgroundPrimary, so this one is renamed to avoid the clash.
     */
    @get:JvmName("getBackgroundPrimaryCapitalised") val BackgroundPrimary get() = fond
    val backgroundLight get() = fond
    val hubBg get() = fond
    /**
     * Cards, dialogs, bars and containers read surface; barBackground, marketplaceHeader and
     * containerColor also get long copies in init.
     */
    val card get() = surface
    val cardBackground get() = surface
    val cardContainer get() = surface
    val cardColor get() = surface
    val surfaceLight get() = surface
    val dialogBackground get() = surface
    val containerColor get() = surface
    val barBackground get() = surface
    val appBarColor get() = surface
    val marketplaceHeader get() = surface
    /**
     * Tonal, skeleton and neutral, info or warning container names read surfaceVariant.
     */
    val surfaceTonal get() = surfaceVariant
    val surfaceVariante get() = surfaceVariant
    val skeleton get() = surfaceVariant
    val neutralContainer get() = surfaceVariant
    val iconBackground get() = surfaceVariant
    val infoBackground get() = surfaceVariant
    val warningContainer get() = surfaceVariant
    val neutral get() = surfaceVariant

    // Couleurs de marque et d'état
    val primary get() = primaire
    /**
     * isDark, and dark further down, repeat estSombre.
     */
    val isDark get() = estSombre
    val primaryColor get() = primaire
    val primaryDeep get() = primaire
    val color get() = primaire
    val actif get() = primaire
    val bActive get() = primaire
    val highlight get() = primaire
    val highlightedIconColor get() = primaire
    val logo get() = primaire
    val levelFilled get() = primaire
    val signature get() = primaire
    val degradeDebut get() = primaire
    /**
     * Text drawn on brand-coloured fills uses surPrimaire, including the success, warning and
     * danger text names.
     */
    val onPrimary get() = surPrimaire
    val onBadge get() = surPrimaire
    val successText get() = surPrimaire
    val warningText get() = surPrimaire
    val dangerText get() = surPrimaire
    val signatureText get() = surPrimaire
    val accent get() = accentColor
    /**
     * Renamed on the JVM like BackgroundPrimary, since Accent and accent would both compile to
     * getAccent.
     */
    @get:JvmName("getAccentCapitalised") val Accent get() = accentColor
    val primaryTerracotta get() = accentColor
    val degradeFin get() = accentColor
    /**
     * Every error and danger name reads erreur.
     */
    val error get() = erreur
    val eError get() = erreur
    val tErrorSecondaryHover get() = erreur
    val danger get() = erreur
    val alerte get() = erreur
    val accentRed get() = erreur
    val roseRouge get() = erreur
    /**
     * success, warning and info are not mapped by PaletteTheme into the Material scheme; screens
     * read them only through names like these.
     */
    val positive get() = success
    val verified get() = success
    val amber get() = warning
    val star get() = warning
    val onWarningContainer get() = warning
    val onInfoBackground get() = info
    /**
     * Borders, outlines and dividers, light or not, share border; PaletteTheme also uses it as the
     * Material outline.
     */
    val bordure get() = border
    val contour get() = border
    val outline get() = border
    val divider get() = border
    val dividerLight get() = border
    val borderColor get() = border
    val skeletonSecondary get() = border
    val levelEmpty get() = border
    /**
     * Black at alpha 0.5 on dark palettes and 0.12 on light ones, built anew on each read.
     */
    val shadow get() = Color.Black.copy(alpha = if (estSombre) 0.5f else 0.12f)
    val dark get() = estSombre

    /**
     * Kotlin properties such as textPrimary hide the inherited Java fields of the same name, so
     * the fields are reached through a PaletteFields view of this object. Each of PaletteFields'
     * fields gets its value here; a field added there but not set here keeps Java's default.
     */
    init {
        val champs: PaletteFields = this
        // packed turns Color.value, an unsigned long, into a signed Long with the same bits.
        champs.textPrimary = texte.packed
        champs.titleColor = texte.packed
        champs.labelText = texte.packed
        champs.contentColor = texte.packed
        champs.textSecondary = texteSecondaire.packed
        champs.iconTint = texteSecondaire.packed
        champs.iconColor = texteSecondaire.packed
        champs.icone = texteSecondaire.packed
        champs.tint = texteSecondaire.packed
        champs.backIconTint = texteSecondaire.packed
        champs.textTertiary = texteTertiaire.packed
        champs.textMuted = texteTertiaire.packed
        champs.mutedText = texteTertiaire.packed
        champs.background = fond.packed
        champs.barBackground = surface.packed
        champs.marketplaceHeader = surface.packed
        champs.containerColor = surface.packed
        champs.primary = primaire.packed
        champs.color = primaire.packed
        champs.highlightedIconColor = primaire.packed
        champs.accent = accentColor.packed
        champs.error = erreur.packed
    }

    companion object {
        /**
         * Light palette. estSombre is false, so PaletteTheme builds from lightColorScheme and
         * shadow uses alpha 0.12. AppColors starts on this palette before any theme is applied.
         */
        @JvmField
        val claire = ThemePalette(
            nom = "claire", estSombre = false,
            fond = Color(0xFFF6F7F9), surface = Color.White, surfaceVariant = Color(0xFFECEFF3),
            texte = Color(0xFF111827), texteSecondaire = Color(0xFF4B5563), texteTertiaire = Color(0xFF6B7280),
            primaire = Color(0xFF0F766E), surPrimaire = Color.White,
            secondary = Color(0xFF1E3A8A), onSecondary = Color.White,
            accentColor = Color(0xFFD97706), onAccent = Color.White,
            erreur = Color(0xFFDC2626), onError = Color.White,
            success = Color(0xFF16A34A), warning = Color(0xFFB45309), info = Color(0xFF2563EB),
            border = Color(0xFFD1D5DB),
        )

        /**
         * Dark palette with the same colour roles as claire, using light text on dark surfaces;
         * estSombre true picks darkColorScheme.
         */
        @JvmField
        val sombre = ThemePalette(
            nom = "sombre", estSombre = true,
            fond = Color(0xFF0B1220), surface = Color(0xFF111827), surfaceVariant = Color(0xFF1F2937),
            texte = Color(0xFFF9FAFB), texteSecondaire = Color(0xFFD1D5DB), texteTertiaire = Color(0xFF9CA3AF),
            primaire = Color(0xFF2DD4BF), surPrimaire = Color(0xFF042F2E),
            secondary = Color(0xFF93C5FD), onSecondary = Color(0xFF0B1220),
            accentColor = Color(0xFFFBBF24), onAccent = Color(0xFF111827),
            erreur = Color(0xFFF87171), onError = Color(0xFF450A0A),
            success = Color(0xFF4ADE80), warning = Color(0xFFFBBF24), info = Color(0xFF60A5FA),
            border = Color(0xFF374151),
        )

        /**
         * AppTheme uses this palette for FUTURISTE whatever the system setting, and
         * couleursFuturistes returns it. It is dark, so it also gets darkColorScheme and the 0.5
         * shadow.
         */
        @JvmField
        val futuriste = ThemePalette(
            nom = "futuriste", estSombre = true,
            fond = Color(0xFF05060F), surface = Color(0xFF0E1024), surfaceVariant = Color(0xFF181B3A),
            texte = Color(0xFFE6F7FF), texteSecondaire = Color(0xFFA5B4FC), texteTertiaire = Color(0xFF8088B0),
            primaire = Color(0xFF5CF6FF), surPrimaire = Color(0xFF05060F),
            secondary = Color(0xFF8B5CFF), onSecondary = Color.White,
            accentColor = Color(0xFFFF4FD8), onAccent = Color(0xFF05060F),
            erreur = Color(0xFFFF5C7A), onError = Color(0xFF05060F),
            success = Color(0xFF3CFFA0), warning = Color(0xFFFFC857), info = Color(0xFF5CF6FF),
            border = Color(0xFF2A2F5A),
        )
    }
}

/** Forme long d'une couleur, celle que lit le code Compose compilé. */
private val Color.packed: Long get() = value.toLong()
