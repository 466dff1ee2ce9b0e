package aide.screens

import androidx.compose.runtime.Composable

/** The bodies of the security and currency pages' sections: the pieces of AideSecuriteLambdas they hold. */
object AideSecuriteSections {
    val devisesContent: @Composable () -> Unit = { AideSecuriteLambdas.securityRowsSection.Content() }
    val convertContent: @Composable () -> Unit = {
        AideSecuriteLambdas.securityStringsSection.Content()
        AideSecuriteLambdas.securityListSection.Content()
    }
    val exchangeRateContent: @Composable () -> Unit = {
        AideSecuriteLambdas.subWalletsTip.Content()
        AideSecuriteLambdas.guaranteedRateTip.Content()
    }
    val dataProtectionContent: @Composable () -> Unit = { AideSecuriteLambdas.securityItemsSection.Content() }
}
