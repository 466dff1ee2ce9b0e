package app.diaspora.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The diaspora hub's section titles: the latest transfers, then sending. */
object SectionKeys {
    val firstHeader: @Composable LazyItemScope.() -> Unit = { Header("Derniers transferts") }
    val secondHeader: @Composable LazyItemScope.() -> Unit = { Header("Envoyer") }
}

@Composable
private fun Header(text: String) = Text(
    text,
    Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
    style = MaterialTheme.typography.titleMedium,
    color = AppColors.current().textPrimary,
)
