/*
 * Names the internal links' targets. The aliases name screen classes, and the getters hand back
 * screens; EvenementsMesPassesScreen builds a new one on each read, while the other getters return
 * shared objects.
 */
package app.navigation.screens

import aide.screens.AideDepannageCompteBloqueScreenImpl
import app.evenements.creer.EvenementMesPassesScreenImpl
import cafe.adriel.voyager.core.screen.Screen

/* The screens the internal links open (`LinkScreenResolver`), under the names the resolver gives them. */

typealias ImmobilierBienScreen = app.immobilier.screens.BienDetailScreen

typealias ImmobilierBailScreen = app.immobilier.screens.BailDetailScreen

typealias ImmobilierTransactionScreen = app.immobilier.screens.TransactionImmoDetailScreen

typealias MarcheCommandeScreen = marketplace.screens.CommandeDetailScreen

typealias MarcheBoutiqueScreen = marketplace.screens.MarketplaceDetailScreen

typealias FinanceActivationScreen = finance.screens.FinanceDetailScreenImpl

/**
 * Each read constructs a new screen, so two reads never give the same instance.
 */
val EvenementsMesPassesScreen: Screen get() = EvenementMesPassesScreenImpl()

val AideCompteBloqueScreen: Screen get() = AideDepannageCompteBloqueScreenImpl.INSTANCE

val TransportScreen: Screen get() = TransportCategory

typealias MarcheAbonnementScreen = marketplace.screens.MarcheAbonnementDetailScreen

typealias ServicesContentLambda = app.profil.action.PayerCodeScreen
