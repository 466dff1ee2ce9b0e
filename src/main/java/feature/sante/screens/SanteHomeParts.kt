package feature.sante.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** One entry of the Santé home's menu. */
data class MenuItem2(val icon: ImageVector, val onClick: () -> Unit, val label: String)

/** The Santé home's card that opens the vaccinations. */
internal val HOME_CARD_CONTENT: @Composable ColumnScope.() -> Unit = { Text("Mes vaccins") }
