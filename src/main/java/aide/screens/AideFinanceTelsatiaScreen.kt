package aide.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.form.UiMappers
import cafe.adriel.voyager.core.screen.Screen

/** The Islamic-finance guide's telsatia page: its list is the one UiMappers 20 adds, as its five sibling pages' are. */
object AideFinanceTelsatiaScreen : Screen {
    @Composable
    override fun Content() {
        val content = remember { UiMappers(20) }
        FinanceSections.Section("Telsatia", content, currentComposer, 0)
    }
}
