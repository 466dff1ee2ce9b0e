/*
 * Voyager screen for the marketplace: it gets a MarketplaceViewModel and a PubliciteScreenModel
 * from Koin, collects both state flows, and hands them with the navigator to a Scaffold's top bar
 * and content. Marketplace data loads once when the screen is composed, and ads reload as the
 * search filters or the item count change. The address being typed lives here as local state and
 * is passed down with a setter. The companion adds a static composable that lays out a
 * subscription's title, three strings and a list as plain texts.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.common.prependedItems
import com.brivaro.app.domain.abonnement.AbonnementMarche
import search.SearchFilter
import app.theme.AppColors
import app.feature.ads.AdsScreenHelper
import app.feature.ads.PubliciteScreenModel
import app.feature.ads.rememberAdCallbacks
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import marketplace.MarketplaceViewModel

class MarketplaceScreen : Screen {
    @Composable
    override fun Content() {
        // This throws if the screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel keeps this model for the screen's lifetime in the navigator, so it is
        // not recreated on each recomposition.
        val viewModel = koinScreenModel<MarketplaceViewModel>()
        val state by viewModel.state.collectAsState()

        // Ads
        val adCallbacks = rememberAdCallbacks()
        AdsScreenHelper(adCallbacks)
        val adsViewModel = koinScreenModel<PubliciteScreenModel>()
        val adsState by adsViewModel.state.collectAsState()

        // The address starts empty and this screen owns it: the child writes changes back through
        // onNewAddressChange. With remember, the value survives recomposition but is lost when the
        // screen leaves composition.
        var newAddress by remember { mutableStateOf("") }
        // The list from prependedItems(null) comes first, followed by state.produits. The whole
        // list is rebuilt on every recomposition.
        val products = prependedItems(null) + state.produits

        // With the Unit key this runs once when Content enters composition, and the coroutine is
        // cancelled if the screen leaves.
        LaunchedEffect(Unit) {
            viewModel.loadMarketplace()
        }

        // Reload the ads whenever the filters or the item count change
        LaunchedEffect(state.searchQuery, state.selectedCategory, state.items.size) {
            // state.items.size only serves as a key, because loadAds receives just the query and
            // category. For example, if the count goes from 20 to 40, loadAds runs again with
            // unchanged arguments.
            adsViewModel.loadAds(state.searchQuery, state.selectedCategory)
        }

        // The Scaffold passes paddingValues to the content lambda so the content can sit clear of
        // the top bar.
        Scaffold(
            containerColor = AppColors.palette().background,
            topBar = {
                MarketplaceTopBar(state = state, navigator = navigator)
            },
            content = { paddingValues ->
                MarketplaceScaffoldContent(
                    paddingValues = paddingValues,
                    viewModel = viewModel,
                    state = state,
                    adCallbacks = adCallbacks,
                    adsViewModel = adsViewModel,
                    adsState = adsState,
                    products = products,
                    navigator = navigator,
                    newAddress = newAddress,
                    onNewAddressChange = { newAddress = it }
                )
            }
        )
    }

    companion object {
        /**
         * A market page on a subscription (restarted by the glue `address.input.MultiSceneLambda` 7; no
         * file tells more than its values and their names): the subscription's title, the three texts
         * and the [items], on [payPage]'s modifier.
         */
        @Composable @JvmStatic
        fun show(
            abonnementMarche: AbonnementMarche, flag: Boolean, s1: String, s2: String, s3: String, items: List<*>,
            searchFilter: SearchFilter, payPage: Modifier,
        ) {
            // payPage is the Column's only modifier, so any size or padding comes from the caller.
            Column(payPage) {
                Text(abonnementMarche.titre)
                Text(s1)
                Text(s2)
                Text(s3)
                // Each entry becomes one Text through toString, so a null entry shows as "null".
                // All entries are composed eagerly, with no lazy list.
                items.forEach { Text(it.toString()) }
            }
        }
    }
}
