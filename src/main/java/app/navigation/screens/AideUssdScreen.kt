package app.navigation.screens

import aide.screens.AideCardComponents
import aide.screens.SingletonComposablesC
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import cafe.adriel.voyager.core.screen.Screen

/** The help page « USSD et vocal » (linked from the AI assistant's page): its body is SingletonComposablesC 28. */
data object AideUssdScreen : Screen {
    @Composable
    override fun Content() = AideCardComponents.aideInfoPage("Utiliser sans smartphone (USSD et vocal)", "") {
        SingletonComposablesC.racineSectionP(this, currentComposer, 0)
    }
}
