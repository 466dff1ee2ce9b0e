/*
 * Renders the ad-preferences form as a scrolling column: intro, header and fields cards, then an
 * optional error line, an optional hint line, a save button and a footer card. The tab's non-null
 * preferences value is passed as c to the fields and footer cards. Saving calls the repository
 * directly, and the tab's loading flag and canSave() decide whether the button is enabled.
 */
package app.feature.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.PrimaryButton

@Composable
fun ContenuPreferences(
    tab: FeedTab,
    repository: AdsRepository,
    modifier: Modifier,
) {
    // With no preferences the composable returns at once and draws nothing, not even the column.
    val c = tab.preferences ?: return
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ClickableCard {
            PreferencesIntroContent()
        }
        ClickableCard {
            PreferencesHeaderContent(
                tab = tab,
                repository = repository,
            )
        }
        ClickableCard {
            PreferencesFieldsContent(
                tab = tab,
                repository = repository,
                c = c,
            )
        }

        // When both are set, the error text appears above the hint and uses the theme's error
        // color.
        tab.errorMessage?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
        tab.hint?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = AppColors.actif.accent,
            )
        }

        // The button stays disabled while tab.loading is true, even if canSave() returns true.
        PrimaryButton(
            title = "Enregistrer",
            onClick = remember(repository) {
                repository::enregistrer
            },
            modifier = Modifier.fillMaxWidth(),
            isLoading = tab.loading,
            enabled = tab.canSave() && !tab.loading,
        )

        ClickableCard {
            PreferencesFooterContent(
                tab = tab,
                repository = repository,
                c = c,
            )
        }

        // Extra space after the footer card, added on top of the column's own 16dp padding.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
