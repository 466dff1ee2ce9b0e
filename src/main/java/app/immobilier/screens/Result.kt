@file:JvmName("ResultKt")

package app.immobilier.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ClickableCard

/** A result line, which the restart lambda `app.ui.form.ComposableSwitchLambda` 5 draws again: [text] over [subtext], outlined while [selected]; a tap runs [onClick] while [enabled]. */
@Composable
fun ResultItem(text: String, subtext: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) =
    ClickableCard(modifier = modifier, onClick = onClick.takeIf { enabled }, inCard = selected) {
        SectionTitle(text)
        MutedText(subtext)
    }
