package app.diaspora.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NearMe
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The regions the cash-out agents are listed by, as the region chips offer them. */
object AgentFilters {
    val all: List<String> get() = REGIONS
}

/** The agents page's icons. */
object AgentsIcons {
    val nearMe: @Composable () -> Unit = { Icon(Icons.Filled.NearMe, null) }
}
