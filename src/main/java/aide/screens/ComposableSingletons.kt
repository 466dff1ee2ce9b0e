package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The bodies of the root help pages, as their screens (app.navigation.screens AideFaqScreen,
 * AideSanteScreen, AideCarteScreen, AideImmobilierScreen, AideAssistantIaScreen) read them: the
 * pieces of the content holders SingletonComposablesC and AideComposableSingletons of the same
 * subject.
 */
object ComposableSingletons {
    @JvmField val faqContent: @Composable ColumnScope.() -> Unit = { SingletonComposablesC.racineFaqList(this, currentComposer, 0) }
    @JvmField val santeIcon: @Composable ColumnScope.() -> Unit = { SingletonComposablesC.racineHealthPage(this, currentComposer, 0) }
    @JvmField val carteContent: @Composable ColumnScope.() -> Unit = { AideComposableSingletons.aideRacinePage.Content(this) }
    @JvmField val immobilierContent: @Composable ColumnScope.() -> Unit = { SingletonComposablesC.racinePageItems(this, currentComposer, 0) }
    @JvmField val assistantIaContent: @Composable ColumnScope.() -> Unit = { SingletonComposablesC.racineSectionO(this, currentComposer, 0) }
}
