/*
 * One Function1 whose behavior is fixed at construction by caseIndex. Indices 0 to 13 and 25
 * expect a LazyListScope and fill it with one screen's entries in display order. The other indices
 * expect the value a user selected, and push, replace or pop a screen on the held navigator. Each
 * branch casts value to the type its index expects, so a value of another type, or null, throws
 * instead of being ignored. Every branch that finishes returns Unit, typed as Any to fit the
 * Function1 interface.
 */
package aide.screens

import agriculture.screens.ItemsLambda
import agriculture.screens.ScreenContentLambda2
import androidx.compose.foundation.lazy.LazyListScope
import app.airtime.FeeListItem
import app.airtime.ItemKeyLambda
import app.cart.CarteTypes
import app.immobilier.screens.DossierAcquisitionScreen
import app.ui.compat.item
import app.ui.compat.items
import app.immobilier.screens.TransactionImmoDetailScreen
import app.navigation.screens.ExpressLivraisonScreen
import app.navigation.screens.ImmobilierScreen
import app.navigation.screens.MarketCategory
import app.navigation.screens.TransportScreen
import app.dortalin.screens.DortalinScreen
import app.reader.SearchResultsScreen
import carte.screen.MapPinScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.repositories.ColisLogistics
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.domain.escrow.Litige
import com.brivaro.app.data.repositories.LivraisonExpress
import com.brivaro.app.domain.immobilier.DestinationMonDossier
import evenements.navigation.MapMarkerScreen
import feature.home.FeaturedItem
import feature.wallet.screens.LitigeDetailScreen
import finance.screens.ItemListContent
import logistics.screens.LogisticsColisDetailScreen

/** Navigator-bound callbacks: list contents of the help screens and navigation on selection. */
class ScreenListBuilder(private val navigator: Navigator, private val caseIndex: Int) : Function1<Any?, Any> {
    /**
     * The only state read is the two constructor fields, so the outcome depends only on caseIndex
     * and the value passed in.
     */
    override fun invoke(value: Any?): Any {
        // Only branch 17 assigns this. It stays null unless that branch finds an exact module.
        var screen: Screen? = null
        // Indices are matched exactly. Any value outside 0 to 28, negatives included, falls
        // through to the else branch at the end.
        when (caseIndex) {
            0 -> {
                val scope = value as LazyListScope
                // Each item call appends one entry to the list, so the order of calls here is the
                // order on screen. Moving or removing a call moves or removes that entry.
                scope.item(content = AideScreenLambdas2.screenTwoHeader)
                scope.item(content = AideScreenLambdas2.screenTwoIntro)
                scope.item(content = AideScreenLambdas2.screenTwoSectionOne)
                scope.item(content = AideScreenLambdas2.screenTwoSectionTwo)
                // This entry gets the same navigator this builder holds, so navigation started
                // from inside the list acts on the same back stack.
                scope.item(content = ScreenContentLambda2(navigator, 1))
                scope.item(content = AideScreenLambdas2.screenTwoSectionThree)
                scope.item(content = CreerCompteItem(navigator))
                return Unit
            }
            1 -> {
                val scope = value as LazyListScope
                scope.item(content = AideScreenLambdas2.screenFourHeader)
                scope.item(content = AideScreenLambdas2.screenFourIntro)
                scope.item(content = AideScreenLambdas2.screenFourSectionOne)
                scope.item(content = AideScreenLambdas2.screenFourSectionTwo)
                scope.item(content = AideScreenLambdas2.screenFourSectionThree)
                scope.item(content = AideScreenLambdas2.screenFourSectionFour)
                scope.item(content = AideScreenLambdas2.screenFourSectionFive)
                scope.item(content = AideSectionLambda(navigator))
                return Unit
            }
            2 -> {
                val scope = value as LazyListScope
                scope.item(content = AideScreenLambdas2.screenOneHeader)
                scope.item(content = AideScreenLambdas2.screenOneIntro)
                val linkItems = AideLists.linkItems
                // The row count comes from linkItems.size. With 4 links, rows 3 to 6 follow the
                // header and intro; with an empty list, no rows appear and the intro is the last
                // entry. The null and the two lambdas fill the remaining positional parameters of
                // the compat items helper.
                scope.items(
                    linkItems.size,
                    null,
                    ItemKeyLambda(linkItems, 15),
                    ItemsLambda(linkItems, navigator, 1)
                )
                return Unit
            }
            3 -> {
                val scope = value as LazyListScope
                scope.item(content = AideScreenLambdas2.screenThreeHeader)
                scope.item(content = AideScreenLambdas2.screenThreeIntro)
                val feeItems = AideLists.feeItems
                // The fee rows sit between the intro and the four sections, so the sections follow
                // directly after the last fee row. The same ItemKeyLambda and FeeListItem classes
                // are used again in branches 7 and 10 with other lists and numbers.
                scope.items(feeItems.size, null, ItemKeyLambda(feeItems, 16), FeeListItem(feeItems, 8))
                scope.item(content = AideScreenLambdas2.screenThreeSectionOne)
                scope.item(content = AideScreenLambdas2.screenThreeSectionTwo)
                scope.item(content = AideScreenLambdas2.screenThreeSectionThree)
                scope.item(content = AideScreenLambdas2.screenThreeSectionFour)
                scope.item(content = GabaritLambda(navigator))
                return Unit
            }
            4 -> {
                val scope = value as LazyListScope
                // From here the entries come from ScreenLambdas instead of AideScreenLambdas2. The
                // navigator-bound entries are spread through the list rather than only at its end.
                scope.item(content = ScreenLambdas.securityMultiCurrencyText)
                scope.item(content = ScreenLambdas.devisesTitle)
                scope.item(content = ScreenLambdas.convertTitle)
                scope.item(content = ScreenContentLambda2(navigator, 6))
                scope.item(content = ScreenLambdas.exchangeRateTitle)
                scope.item(content = ScreenLambdas.subWalletsTip)
                scope.item(content = ScreenLambdas.guaranteedRateTip)
                scope.item(content = ScreenLambdas.relatedArticlesTitle)
                scope.item(content = ScreenContentLambda2(navigator, 7))
                scope.item(content = ScreenContentLambda2(navigator, 8))
                return Unit
            }
            5 -> {
                val scope = value as LazyListScope
                scope.item(content = ScreenLambdas.sendMoneyItem)
                scope.item(content = ScreenLambdas.securityTransferIntro)
                scope.item(content = ScreenContentLambda2(navigator, 9))
                scope.item(content = ScreenLambdas.securityInvestAbroadHeader)
                scope.item(content = ScreenLambdas.securityFeesCard)
                scope.item(content = ScreenLambdas.securityScheduledTransferCard)
                scope.item(content = ScreenLambdas.securityLearnMoreItem)
                scope.item(content = FinanceSectionLambda(navigator))
                return Unit
            }
            6 -> {
                val scope = value as LazyListScope
                // Branches 6 to 10 take their fixed entries from AideComposables2. Each one ends
                // with a single navigator-bound ScreenContentLambda2.
                scope.item(content = AideComposables2.screenOneHeader)
                scope.item(content = AideComposables2.screenOneIntro)
                scope.item(content = AideComposables2.screenOneSectionOne)
                scope.item(content = AideComposables2.screenOneSectionTwo)
                scope.item(content = AideComposables2.screenOneSectionThree)
                scope.item(content = ScreenContentLambda2(navigator, 11))
                return Unit
            }
            7 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposables2.screenFourHeader)
                // This reads FareCard.feeItems, not the AideLists.feeItems used in branch 3, so
                // the two fee screens can list different rows.
                val feeItems = FareCard.feeItems
                scope.items(feeItems.size, null, ItemKeyLambda(feeItems, 17), FeeListItem(feeItems, 9))
                scope.item(content = AideComposables2.screenFourSectionOne)
                scope.item(content = AideComposables2.screenFourSectionTwo)
                scope.item(content = AideComposables2.screenFourSectionThree)
                scope.item(content = ScreenContentLambda2(navigator, 12))
                return Unit
            }
            8 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposables2.screenTwoHeader)
                scope.item(content = AideComposables2.screenTwoIntro)
                scope.item(content = AideComposables2.screenTwoSectionOne)
                scope.item(content = AideComposables2.screenTwoSectionTwo)
                scope.item(content = AideComposables2.screenTwoSectionThree)
                scope.item(content = ScreenContentLambda2(navigator, 13))
                return Unit
            }
            9 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposables2.screenThreeHeader)
                scope.item(content = AideComposables2.screenThreeIntro)
                scope.item(content = AideComposables2.screenThreeSectionOne)
                scope.item(content = AideComposables2.screenThreeSectionTwo)
                scope.item(content = AideComposables2.screenThreeSectionThree)
                scope.item(content = ScreenContentLambda2(navigator, 14))
                return Unit
            }
            10 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposables2.screenFiveHeader)
                val otherFeeItems = FareCard.otherFeeItems
                // Same pattern as branch 7, but over FareCard.otherFeeItems. Its row count follows
                // that list's size, so an empty list shows only the header and the five sections.
                scope.items(otherFeeItems.size, null, ItemKeyLambda(otherFeeItems, 19), FeeListItem(otherFeeItems, 10))
                scope.item(content = AideComposables2.screenFiveSectionOne)
                scope.item(content = AideComposables2.screenFiveSectionTwo)
                scope.item(content = AideComposables2.screenFiveSectionThree)
                scope.item(content = AideComposables2.screenFiveSectionFour)
                scope.item(content = AideComposables2.screenFiveSectionFive)
                scope.item(content = ScreenContentLambda2(navigator, 15))
                return Unit
            }
            11 -> {
                val scope = value as LazyListScope
                scope.item(content = ScreenLambdas.securityFraudIntroText)
                scope.item(content = ScreenLambdas.securityGoldenRuleCard)
                scope.item(content = ScreenLambdas.securityScamHeader)
                scope.item(content = ScreenLambdas.securityAlertHeader)
                scope.item(content = ScreenLambdas.securityVictimHeader)
                scope.item(content = ScreenLambdas.securityDoubtCard)
                scope.item(content = ScreenLambdas.securityRelatedArticlesFooter)
                scope.item(content = ScreenContentLambda2(navigator, 16))
                scope.item(content = ScreenContentLambda2(navigator, 17))
                return Unit
            }
            12 -> {
                val scope = value as LazyListScope
                scope.item(content = ScreenLambdas.dataProtectionTitle)
                scope.item(content = ScreenLambdas.compromisedAccountTip)
                scope.item(content = ScreenLambdas.fraudReportText)
                scope.item(content = ScreenLambdas.moreInfoTitle)
                // Two of the entries here are built with the navigator, and they sit between the
                // fixed text entries above and the footer below.
                scope.item(content = RL1State(navigator))
                scope.item(content = FetchNonLuesCountBody(navigator))
                scope.item(content = ScreenLambdas.securityFooterSection)
                return Unit
            }
            13 -> {
                val scope = value as LazyListScope
                scope.item(content = ScreenLambdas.securityReportItem)
                scope.item(content = ScreenLambdas.securityReportList)
                scope.item(content = ScreenContentLambda2(navigator, 18))
                scope.item(content = ScreenLambdas.securityReportTypesHeader)
                scope.item(content = ScreenLambdas.securityPrivacyCard)
                scope.item(content = ScreenLambdas.securityEmergencyCard)
                scope.item(content = ScreenLambdas.securityRelatedArticlesItem)
                scope.item(content = ScreenContentLambda2(navigator, 19))
                scope.item(content = ScreenContentLambda2(navigator, 20))
                return Unit
            }
            14 -> {
                // Opens a pin screen at the place's latitude and longitude, titled with its name.
                // Branch 18 does the same for another caller, and branch 19 uses a marker screen
                // instead.
                val lieuDetail = value as LieuDetail
                navigator.push(MapPinScreen(lieuDetail.lat, lieuDetail.lon, lieuDetail.name))
                return Unit
            }
            15 -> {
                val module = value as ObjetCarteModule
                val cible = module.cible
                // The registry is read as a map from the target's type string to a factory.
                val cartTypes = CarteTypes.cartTypes as Map<String, *>
                val factory = cartTypes[cible.type]
                // The factory is cast unchecked to a one-argument function and called with the
                // target's id. An entry of another kind would throw here at the call.
                val target = (if (factory != null) (factory as Function1<Any?, Screen?>).invoke(cible.id) else null)
                // If no factory is registered for the type, or the factory returns null, nothing
                // is pushed and the back stack stays as it was.
                if (target != null) {
                    navigator.push(target)
                }
                return Unit
            }
            16 -> {
                val module = value as ObjetCarteModule
                // Opens a pin at the module's own coordinates and title. This does not go through
                // the type registry used in branch 15.
                navigator.push(MapPinScreen(module.latitude, module.longitude, module.titre))
                return Unit
            }
            17 -> {
                val module = value as ObjetCarteModule
                val cartTypes = CarteTypes.cartTypes
                // Only modules whose position is exact open the marker screen. For any other
                // module screen stays null, and the check below skips the push.
                if (module.estExacte) {
                    screen = MapMarkerScreen(module.latitude, module.longitude, module.titre)
                }
                if (screen != null) {
                    navigator.push(screen)
                }
                return Unit
            }
            18 -> {
                val lieuDetail = value as LieuDetail
                navigator.push(MapPinScreen(lieuDetail.lat, lieuDetail.lon, lieuDetail.name))
                return Unit
            }
            19 -> {
                val lieuDetail = value as LieuDetail
                navigator.push(MapMarkerScreen(lieuDetail.lat, lieuDetail.lon, lieuDetail.name))
                return Unit
            }
            20 -> {
                val litige = value as Litige
                // replace swaps out the current top screen instead of stacking on it. Going back
                // from the dispute detail therefore skips the screen this selection was made on.
                navigator.replace(LitigeDetailScreen(litige.id))
                return Unit
            }
            21 -> {
                // The cast only checks the value's type; no field of it is read. Selecting an
                // event returns to the previous screen.
                value as Evenement
                navigator.pop()
                return Unit
            }
            22 -> {
                val livraisonExpress = value as LivraisonExpress
                // Branches 22 and 23 both open the express delivery screen by the delivery's id.
                navigator.push(ExpressLivraisonScreen(livraisonExpress.id))
                return Unit
            }
            23 -> {
                val livraisonExpress = value as LivraisonExpress
                navigator.push(ExpressLivraisonScreen(livraisonExpress.id))
                return Unit
            }
            24 -> {
                // Here the value is the dossier id itself, not an object carrying one. Branch 27
                // handles the same input the same way.
                val id = value as String
                navigator.push(DossierAcquisitionScreen(id))
                return Unit
            }
            25 -> {
                val scope = value as LazyListScope
                // The three featured entries have a fixed order and each carries the screen object
                // named in its last argument. elements.size is therefore always 3, and exactly
                // three rows are emitted.
                val elements = listOf(FeaturedItem("Logement", "Trouver où vivre", "Louer, acheter, visiter", ImmobilierScreen.INSTANCE), FeaturedItem("Marché", "Faire ses achats", "Boutiques, produits, achat groupé", MarketCategory), FeaturedItem("Transport", "Se déplacer", "Moto, voiture, tricycle", TransportScreen))
                val keySelector = com.brivaro.app.core.di.KeySelector(28)
                // Unlike the other lists, the second position, which the others leave null, gets a
                // key factory built from the same elements. ItemListContent fills the following
                // slot.
                scope.items(elements.size, app.cart.ItemKeyFactory(24, keySelector, elements), ItemListContent(elements, 2), ItemsLambda(elements, navigator, 15))
                return Unit
            }
            26 -> {
                val destination = value as DestinationMonDossier
                // Each DestinationMonDossier subtype maps to one screen. ReservationsGalrarel
                // opens the fixed list screen, Vente opens its transaction, and Dossier opens its
                // dossier.
                val destinationScreen = if (destination is DestinationMonDossier.ReservationsGalrarel) DortalinScreen else if (destination is DestinationMonDossier.Vente) {
                    TransactionImmoDetailScreen(destination.transactionId)
                }
else {
                    // The if-chain covers three subtypes. Any other DestinationMonDossier subtype
                    // throws here instead of pushing, so a new subtype needs its own branch above.
                    if (destination !is DestinationMonDossier.Dossier) throw NoWhenBranchMatchedException()
                    DossierAcquisitionScreen(destination.dossierId)
                }
                // All three subtypes share this one push, so every outcome of the mapping adds to
                // the back stack.
                navigator.push(destinationScreen)
                return Unit
            }
            27 -> {
                val id = value as String
                navigator.push(DossierAcquisitionScreen(id))
                return Unit
            }
            28 -> {
                val q = value as String
                // Empty or whitespace-only queries are ignored, so a query of three spaces pushes
                // nothing. The query is passed on exactly as typed, including any leading or
                // trailing spaces.
                if (q.isNotBlank()) navigator.push(SearchResultsScreen(q))
                return Unit
            }
            else -> {
                // Any index not matched above, for example 29 or -1, expects a ColisLogistics and
                // opens its detail screen by id.
                val colisLogistics = value as ColisLogistics
                navigator.push(LogisticsColisDetailScreen(colisLogistics.id))
                return Unit
            }
        }
    }
}
