package aide.screens

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/**
 * The wallet help pages' pieces in their compiled-form calls (Composer amid the arguments), as the
 * content holder SingletonComposablesC makes them: a tip, a section title, a subsection.
 */
object AideSectionHelpers {
    @JvmStatic
    fun tipCard(level: TipLevel, title: String, description: String, composer: Composer, changed: Int) =
        composeIn(composer, 0) { AideNotice(level.colour(), title, description) }

    @JvmStatic
    fun sectionTitle(title: String, composer: Composer, changed: Int) = composeIn(composer, 0) { AideButton.Title(null, title) }

    @JvmStatic
    fun subsection(section: AideSection, composer: Composer, changed: Int) = composeIn(composer, 0) { AideSectionBlock(section) }

    @JvmStatic
    fun subsectionPanel(section: AideSection, composer: Composer, changed: Int) =
        composeIn(composer, 0) { AideNotice(app.theme.AppColors.current().accentColor, section.title, section.lines.joinToString("\n")) }

    // The wallet pages' sections whose text stands in no file.
    @JvmField val sectionAgents = AideSection.SANS_TEXTE
    @JvmField val sectionProtection = AideSection.SANS_TEXTE
    @JvmField val sectionBiometrics = AideSection.SANS_TEXTE
    @JvmField val sectionLimits = AideSection.SANS_TEXTE
    @JvmField val sectionRecharge = AideSection.SANS_TEXTE
    @JvmField val sectionFees = AideSection.SANS_TEXTE
}
