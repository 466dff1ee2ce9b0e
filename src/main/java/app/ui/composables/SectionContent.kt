package app.ui.composables

import app.theme.AppColors
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import app.ui.components.SectionTitle

/** A section's title [label]; a tap on it runs [onClick] (opens the section). */
object SectionContent {
    @JvmStatic
    fun Section(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { SectionTitle(label, Modifier.clickable(onClick = onClick)) }

    /** While a section loads: [lignes] grey bars [hauteur] dp high (shares, envelopes 4 × 80, company 3 × 120). */
    @Composable
    @JvmStatic
    fun show(lignes: Int = 3, hauteur: Int = 64) = Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(lignes) { Box(Modifier.fillMaxWidth().height(hauteur.dp).background(AppColors.current().textSecondary.copy(alpha = 0.15f))) }
    }
}
