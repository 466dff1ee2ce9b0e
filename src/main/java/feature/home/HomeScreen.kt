/*
 * Builds the app's home screen. It finds the current navigator, reads the unread notification
 * count from a screen-scoped view model, and keeps the selected category index in saveable state.
 * It defines six labelled groups of entries, each pairing a label and an icon with a destination
 * screen, and counts the entries across all groups. Everything is handed to HomeContent, whose
 * returned function is called with the Scaffold's inner padding, so layout, filtering and
 * navigation are handled there using the objects built here.
 */
package feature.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.Agriculture
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.DeliveryDining
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.DynamicFeed
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.MonitorHeart
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.QrCode2
import androidx.compose.material.icons.outlined.Redeem
import androidx.compose.material.icons.outlined.Savings
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.ShowChart
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material.icons.outlined.Work
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.navigation.screens.AchatGroupeScreen
import app.navigation.screens.AgricultureScreen
import app.navigation.screens.AiAssistantCategory
import app.navigation.screens.AirtimeCategory
import app.navigation.screens.CashbackScreen
import app.navigation.screens.FenveriaScreen
import app.navigation.screens.ConnectScreen
import app.navigation.screens.DiasporaScreen
import app.navigation.screens.EmploiScreen
import app.navigation.screens.EvenementsScreen
import app.navigation.screens.ExpressScreen
import app.navigation.screens.FilScreen
import app.navigation.screens.FinanceIslamiqueScreen
import app.navigation.screens.ImmobilierScreen
import app.navigation.screens.InfluenceursScreen
import app.navigation.screens.LogisticsCategory
import app.navigation.screens.MapCategory
import app.navigation.screens.MarcheAbonnementsScreen
import app.navigation.screens.MarketCategory
import app.navigation.screens.MessagesCategory
import app.navigation.screens.MissionsScreen
import app.navigation.screens.NegociationScreen
import app.navigation.screens.ProfilIdentiteScreen
import app.navigation.screens.QrScreen
import app.navigation.screens.ReservationsScreen
import app.navigation.screens.SanteScreen
import app.navigation.screens.SavingsCategory
import app.navigation.screens.SosScreen
import app.navigation.screens.TontinesCategory
import app.navigation.screens.TransportCategory
import app.navigation.screens.WalletScreen
import app.reader.BooksCategory
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.viewmodels.NotificationViewModel

/**
 * As a data object there is exactly one HomeScreen instance, so pushing it again or comparing it
 * against another reference always yields the same value, with no constructor arguments to carry.
 */
data object HomeScreen : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is provided above this composable, so this
        // screen can only be shown inside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel resolves the view model through Koin and ties it to this screen's
        // lifecycle. The same instance is returned across recompositions while the screen stays in
        // the navigator.
        val notifVm = koinScreenModel<NotificationViewModel>()
        // collectAsState with no initial value only works on a StateFlow, so unreadCount is read
        // through its current value. The State object itself is passed on rather than its value,
        // so only the code in HomeContent that reads it recomposes when the count changes.
        val notifCount = notifVm.unreadCount.collectAsState()

        // Saveable so the chosen category survives rotation and process recreation; 0 shows them
        // all.
        val searchQuery = rememberSaveable { mutableStateOf(0) }

        // The list is rebuilt on every recomposition because it is not remembered. It holds only
        // fixed labels, icons and singleton screens, so each rebuild is equal in content. Group
        // order and entry order within each group are exactly what HomeContent receives. Counting
        // them gives 7 + 3 + 7 + 4 + 3 + 8 = 32 entries. Destinations are referenced directly as
        // objects, or through their instance or INSTANCE singletons, so no new screen is created
        // per tap. Adding or removing an entry here changes defaultQuery automatically.
        val searchBars = listOf(
            SearchBarState("Argent", listOf(
                RideSupportData("Portefeuille", Icons.Outlined.AccountBalanceWallet, WalletScreen.instance),
                RideSupportData("Épargne", Icons.Outlined.Savings, SavingsCategory),
                RideSupportData("Finance", Icons.Outlined.ShowChart, FinanceIslamiqueScreen.INSTANCE),
                RideSupportData("Tontines", Icons.Outlined.Groups, TontinesCategory),
                RideSupportData("Diaspora", Icons.Outlined.Public, DiasporaScreen.INSTANCE),
                RideSupportData("Airtime", Icons.Outlined.PhoneAndroid, AirtimeCategory),
                RideSupportData("Cashback", Icons.Outlined.Redeem, CashbackScreen.INSTANCE),
            )),
            SearchBarState("Travailler", listOf(
                RideSupportData("Missions", Icons.Outlined.TaskAlt, MissionsScreen.INSTANCE),
                RideSupportData("Emploi", Icons.Outlined.Work, EmploiScreen.instance),
                RideSupportData("Réservations", Icons.Outlined.EventAvailable, ReservationsScreen.INSTANCE),
            )),
            SearchBarState("Acheter", listOf(
                RideSupportData("Marché", Icons.Outlined.Storefront, MarketCategory),
                RideSupportData("Achat groupé", Icons.Outlined.ShoppingCart, AchatGroupeScreen.INSTANCE),
                RideSupportData("Abonnements", Icons.Outlined.Autorenew, MarcheAbonnementsScreen.INSTANCE),
                RideSupportData("QR Code", Icons.Outlined.QrCode2, QrScreen.INSTANCE),
                RideSupportData("Négociation", Icons.Outlined.Handshake, NegociationScreen.INSTANCE),
                RideSupportData("Agriculture", Icons.Outlined.Agriculture, AgricultureScreen.instance),
                RideSupportData("Kaveli Books", Icons.Outlined.AutoStories, BooksCategory),
            )),
            SearchBarState("Bouger", listOf(
                RideSupportData("Transport", Icons.Outlined.DirectionsCar, TransportCategory),
                RideSupportData("Carte", Icons.Outlined.Map, MapCategory),
                RideSupportData("Logistique", Icons.Outlined.LocalShipping, LogisticsCategory),
                RideSupportData("Express", Icons.Outlined.DeliveryDining, ExpressScreen.INSTANCE),
            )),
            SearchBarState("Vivre", listOf(
                RideSupportData("Santé", Icons.Outlined.MonitorHeart, SanteScreen.INSTANCE),
                RideSupportData("Immobilier", Icons.Outlined.Home, ImmobilierScreen.INSTANCE),
                RideSupportData("Événements", Icons.Outlined.Celebration, EvenementsScreen.INSTANCE),
            )),
            SearchBarState("Échanger", listOf(
                RideSupportData("Messages", Icons.Outlined.ChatBubbleOutline, MessagesCategory),
                RideSupportData("Connect", Icons.Outlined.Lock, ConnectScreen.INSTANCE),
                RideSupportData("Orvana Identity", Icons.Outlined.VerifiedUser, ProfilIdentiteScreen.INSTANCE),
                RideSupportData("SOS", Icons.Outlined.Warning, SosScreen.INSTANCE),
                RideSupportData("Fil social", Icons.Outlined.DynamicFeed, FilScreen.INSTANCE),
                RideSupportData("Communautés", Icons.Outlined.Groups, FenveriaScreen.INSTANCE),
                RideSupportData("Influenceurs", Icons.Outlined.Campaign, InfluenceursScreen.INSTANCE),
                RideSupportData("Assistant IA", Icons.Outlined.AutoAwesome, AiAssistantCategory),
            )),
        )
        // Total number of entries across all categories
        val defaultQuery = searchBars.sumOf { it.items.size }

        // The Scaffold only supplies the theme background and the inner padding. searchQuery is
        // passed as the MutableState itself rather than its value, which lets HomeContent both
        // read and change the selected category. Because it is saveable, that selection is
        // restored on the next composition of this screen.
        Scaffold(
            containerColor = AppColors.colors().background
        ) { padding ->
            HomeContent(defaultQuery, searchQuery, notifCount, navigator, searchBars)(padding)
        }
    }
}
