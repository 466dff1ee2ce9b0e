package app.theme;

/**
 * The palette colours that compiled Compose code in Java reads as fields
 * ({@code AppColors.current().textPrimary}), in the packed long form of a Compose Color.
 * {@link ThemePalette} fills them from its own colours; Kotlin reads the same names as Color
 * properties of ThemePalette, which hide these fields.
 */
public abstract class PaletteFields {
    public long textPrimary, textSecondary, textTertiary, textMuted, mutedText, titleColor, labelText;
    public long contentColor, iconTint, iconColor, icone, tint, backIconTint, highlightedIconColor;
    public long background, barBackground, marketplaceHeader, containerColor;
    public long primary, color, accent, error;
}
