package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator

/**
 * The body of the security page (AideSecuriteScreenImpl, under its "Sécurité" bar): the pieces of
 * AideSecuriteLambdas on it, how the data is protected, a compromised account, reporting, then the
 * links further on.
 */
class AideSecuriteContent(private val navigator: Navigator) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = composeIn(composer, 0) {
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AideSecuriteLambdas.dataProtectionTitle.Content()
            AideSecuriteLambdas.compromisedAccountTip.Content()
            AideSecuriteLambdas.fraudReportText.Content()
            AideSecuriteLambdas.moreInfoTitle.Content()
            AideSecuriteLambdas.securityFooterSection.Content()
        }
    }
}
