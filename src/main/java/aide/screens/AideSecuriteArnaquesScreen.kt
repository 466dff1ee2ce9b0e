/*
 * Shows the scam-awareness help page. It draws ten AideComposableSingletons pieces in a fixed
 * order inside AidePage, and each piece receives the page's content scope. Every instance counts
 * as the same screen, and one shared instance is exposed.
 */
package aide.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** The help page « Reconnaître les arnaques »: the pieces of AideComposableSingletons 11–21. */
class AideSecuriteArnaquesScreen : Screen {
    @Composable
    override fun Content() = AidePage("Reconnaître les arnaques", null) {
        // The list order is the on-screen order. Each piece draws into the AidePage content scope
        // passed as `this`.
        for (piece in listOf(
            AideComposableSingletons.securityFraudIntroText, AideComposableSingletons.securityGoldenRuleCard,
            AideComposableSingletons.securityScamHeader, AideComposableSingletons.securityScamList,
            AideComposableSingletons.securityAlertHeader, AideComposableSingletons.securityErrorList,
            AideComposableSingletons.securityVictimHeader, AideComposableSingletons.securityWarningList,
            AideComposableSingletons.securityDoubtCard, AideComposableSingletons.securityRelatedArticlesFooter,
        )) piece.Content(this)
    }

    /**
     * Any two instances are equal, so the navigator treats them as one destination.
     */
    override fun equals(other: Any?) = other is AideSecuriteArnaquesScreen
    /**
     * The hash is constant, which keeps equal objects on equal hash codes. Change it together with
     * equals.
     */
    override fun hashCode() = 0x4172_6e71

    companion object {
        @JvmField val instance = AideSecuriteArnaquesScreen()
    }
}
