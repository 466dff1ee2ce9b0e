package app.agence.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.components.SearchField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton
import app.ui.components.TitledSection
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The search field's pieces as the compiled lambdas call them: its button, title and hint. */
object SearchField2 {
    /** A button « [label] » that runs [onClick]. */
    @JvmStatic
    fun SearchButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { PrimaryButton(label, onClick) }

    @JvmStatic @Composable
    fun SearchTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)

    @JvmStatic @Composable
    fun SearchHint(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)

    /** How many results are shown of how many found: « [shown] sur [total] ». */
    @JvmStatic @Composable
    fun searchCounter(shown: Int, total: Int) =
        Text("$shown sur $total", style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)

    /** The search section: [title] and [subtitle] (a tap runs [onClick]), then its [content]. */
    @JvmStatic @Composable
    fun searchSection(title: String, subtitle: String, onClick: () -> Unit, content: @Composable () -> Any?) =
        TitledSection(title, subtitle, onClick, content)


    /**
     * A search field labelled [label] with the hint [hint]: it keeps what is typed (at most [maxLength]
     * characters) and hands each change to [onChange]; the keyboard's search key runs [onSearch].
     */
    @JvmStatic @Composable
    fun searchField(
        label: String, contentDescription: String, enabled: Boolean = true, hint: String? = null, maxLength: Int = Int.MAX_VALUE,
        onSearch: () -> Unit = {}, tag: String = "searchField", onChange: (String) -> Unit = {},
    ) {
        var text by rememberSaveable { mutableStateOf("") }
        SearchField(
            text, { if (it.length <= maxLength) { text = it; onChange(it) } },
            Modifier.fillMaxWidth().testTag(tag).semantics { this.contentDescription = contentDescription },
            label = label, placeholder = hint, keyboardActions = KeyboardActions(onSearch = { onSearch() }), enabled = enabled,
        )
    }

    /** The search section's body: [content] stacked across the width (`RecomposeDispatcher` 0 restarts it). */
    @JvmStatic @Composable
    fun searchContent(content: @Composable () -> Any?) =
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}
