/*
 * Producer screen that obtains an AgricultureOrderViewModel scoped to this screen through Koin and
 * passes all of its rendering to producerSpace.
 */
package agriculture.screens

import agriculture.AgricultureOrderViewModel
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

// ============================================================
// Écran Producteur
// ============================================================

object ProducteurScreen : Screen {
    @Composable
    override fun Content() {
        val vm = koinScreenModel<AgricultureOrderViewModel>()
        producerSpace(vm)
    }
}
