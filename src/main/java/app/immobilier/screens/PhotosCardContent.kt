/*
 * Renders the photo section of a listing card. It lists the media entries typed as photos, each
 * with its caption, the last segment of its address, a badge for the main photo and an action
 * button. Below the list it shows two fields and a button for adding a new photo. The URL and
 * caption text live in MutableState holders owned by the caller, so the caller can read or reset
 * them. Adding goes through a runner built from those holders and onAdd, and readOnly disables
 * every per-photo button and the add button while the fields stay editable.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.feature.fil.FilActionRunner
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.SecondaryButton
import app.ui.composables.ComposeStateHelper
import com.brivaro.app.data.immobilier.MediaImmobilier

internal class PhotosCardContent(
    private val mediaList: List<MediaImmobilier>,
    private val urlState: MutableState<String>,
    private val legendeState: MutableState<String>,
    private val onAdd: Function3<*, *, *, *>,
    private val readOnly: Boolean,
    private val onPhotoAction: (MediaImmobilier) -> Unit,
) {
    val content: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            AideSecuriteSignalerContent.sectionTitle("Photos de l'annonce")
            // Only entries whose typeMedia is exactly "photo" are listed; the match is
            // case-sensitive, and other media types are left out.
            val filter = mediaList.filter { it.typeMedia == "photo" }
            // With no photos the list is replaced by an empty-state hint, but the add fields below
            // are still shown.
            if (filter.isEmpty()) {
                ComposeStateHelper.emptyState("Aucune photo. Un bien sans photo est rarement visité.")
            } else {
                for (media in filter) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            // A null or blank caption falls back to the label Photo.
                            Text(
                                text = media.legende?.takeUnless { it.isBlank() } ?: "Photo",
                                color = AppColors.colors().textPrimary,
                                fontWeight = FontWeight.Medium,
                            )
                            // Only the last path segment of the address is shown
                            val addPrefix = media.url.removePrefix("https://")
                            Text(
                                text = addPrefix.substringAfterLast('/'),
                                color = AppColors.colors().textSecondary,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        // The badge is drawn for each entry flagged estPrincipal, so several
                        // flagged entries would each get one.
                        if (media.estPrincipal) {
                            AideSecuriteSignalerContent.tag("Principale", BadgeTone.POSITIF)
                        }
                        // The button passes the whole media item to onPhotoAction and is disabled
                        // in read-only mode.
                        TextButton(
                            onClick = { onPhotoAction(media) },
                            enabled = !readOnly,
                            content = DialogColors.photoActionLabel,
                        )
                    }
                }
            }
            FormTextField.Field(
                value = urlState.value,
                onValueChange = { urlState.value = it },
                label = "Adresse de la photo (https://…)",
                keyboardType = KeyboardType.Uri,
            )
            FormTextField.Field(
                value = legendeState.value,
                onValueChange = { legendeState.value = it },
                label = "Légende (facultatif)",
            )
            // Keyed on onAdd and both holders, so the runner is rebuilt only when one of those
            // objects changes and not on each keystroke, because typing changes the holder values
            // but not the holders.
            val action = remember(onAdd, urlState, legendeState) {
                FilActionRunner(legendeState, onAdd, urlState, 22)
            }
            // Enabled only when editable and the URL has at least one non-whitespace character;
            // the caption may stay empty.
            SecondaryButton(
                text = "Ajouter la photo",
                onClick = { action() },
                enabled = !readOnly && !urlState.value.isBlank(),
                fullWidth = true,
            )
        }
    }
}
