/*
 * Builds lazy list contents and handles taps, text input, place picks and sheet choices for many
 * screens, all through one function object whose behaviour is picked by an integer kind. Each
 * instance keeps up to three values in first, second and third. invoke casts them and its argument
 * to the types the chosen branch expects, so a mismatched kind and values fail with a
 * ClassCastException only when the object is invoked. List branches take a LazyListScope and add
 * items in display order, reading state values at that moment. Action branches pass the argument
 * on to a screen model, callback, navigator or state holder, and every branch returns Unit.
 */
package app.airtime

import app.agriculture.ProducerSection as MarcheOnglet
import app.agriculture.MarcheAgricoleScreenModel as MarcheScreenModel
import app.agriculture.MarcheAgricoleState as MarcheUiState
import agriculture.screens.MarcheComposables
import agriculture.screens.MarcheRechercheContent
import agriculture.screens.MarcheSectionContent
import agriculture.screens.NavigatorListItemContent
import agriculture.screens.ScreenContentLambda3

import aide.screens.ComposeLambda
import aide.screens.LinkUiState

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

import app.agence.screens.MesMandatsVenteViewModel as MandatScreenModel
import app.agence.screens.RefusalRequest as RefusDialog
import app.agence.RefuserMandatAction
import app.agence.screens.SignatureRequest as SignatureDialog
import app.agence.SignerMandatAction
import app.agence.screens.TerminationRequest as TerminaisonDialog
import app.agence.TerminerMandatAction

import talent.screenmodel.ChargeCardState as TalentUiState
import app.atis.ui.OwnerListItemContent
import app.atis.ui.TalentActionsItem
import app.atis.ui.TalentNavigationItem
import app.atis.ui.TalentPassportCard
import app.atis.ui.TalentProfileHeader

import app.carte.CarteViewModel

import app.cart.CartKeySelector
import app.cart.ItemKeyLambda
import app.cart.CarteViewModel as ModuleCarteScreenModel

import app.fenveria.screens.ChargerMembresAction
import app.fenveria.screens.ChargerProduitsAction
import app.fenveria.screens.CommunauteOnglet
import app.fenveria.screens.CommunauteScreenModel
import app.fenveria.screens.CommunauteUiState

import app.diaspora.ui.DepotHeaderContent
import app.diaspora.ui.DiasporaComposables
import app.diaspora.ui.AgentsDiasporaViewModel as DiasporaScreenModel
import app.diaspora.ui.AgentsUiState as DiasporaUiState
import app.diaspora.ui.EmptyAgentsContent

import swap.SwapScreenModel as EchangeScreenModel
import swap.SwapUiState as EchangeState
import app.echange.keys.EchangeKeySelector
import app.echange.ui.EchangeComposables
import app.echange.ui.EchangeItemContent

import app.evenements.ui.EmptyEvenementsContent
import app.evenements.ui.EvenementComposables
import app.evenements.ui.EvenementFormContent
import app.evenements.ui.EvenementKeySelector
import app.evenements.ui.EvenementsFooterContent

import finance.FinanceUiState
import finance.FinanceViewModel

import app.form.ComposeContentLambda
import app.form.UiMappers

import app.lists.ArrayListContentType

import app.maps.CartePositionController
import app.maps.CarteRepository
import app.maps.GeoPoint as PointCarte
import app.maps.SearchInput
import app.maps.TargetKind

import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import listing.ListingScreenModel as ListeScreenModel
import listing.ListingUiState as ListeUiState
import app.presentation.ServicesAnnuaireViewModel as NavigateCallback
import app.presentation.ui.SelectableListItemContent

import app.galrarel.screen.DossierRepository as SelectionScreenModel
import app.dortalin.screens.SwapDetailRoute as SelectionDetailScreen
import app.dortalin.screens.LotissementScreen as SelectionScreen

import app.shared.SharedKeySelector

import app.sheet.SheetItem
import app.sheet.SheetItemPrimary
import app.sheet.SheetItemSecondary
import app.sheet.SheetItemTertiary
import app.sheet.SheetOption
import app.sheet.SheetOptionAction

import app.telsatia.ui.AutresTontinesContent
import app.telsatia.ui.CotisantsHeaderContent
import app.telsatia.ui.IndexedContentType
import app.telsatia.ui.MembreKeySelector
import app.telsatia.ui.TelsatiaComposables
import app.telsatia.ui.TelsatiaHeaderContent
import app.telsatia.state.ListViewModel as TelsatiaScreenModel

import app.ui.compat.item
import app.ui.compat.items

import com.brivaro.app.feature.wallet.WalletUiState as WalletState
import app.wallet.ui.WalletComposables

import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.data.agence.MandatVente
import com.brivaro.app.data.atis.TalentPassport
import com.brivaro.app.data.atis.TalentProfile
import com.brivaro.app.data.carte.Lieu
import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.finance.DashboardFinance
import com.brivaro.app.data.finance.Eligibilite
import com.brivaro.app.data.repositories.DefiFidelite
import com.brivaro.app.data.repositories.FideliteProgramme
import com.brivaro.app.data.repositories.HistoriquePointsFidelite
import com.brivaro.app.domain.agence.phraseMandatSigne
import com.brivaro.app.domain.telsatia.MembreTelsatia
import com.brivaro.app.domain.telsatia.Telsatia

import epargne.ui.FrequencyOption

import finance.screens.DashboardCardContent
import finance.screens.DashboardDetailsContent
import finance.screens.DashboardNavigationContent
import finance.screens.DashboardSummaryContent
import finance.screens.DossierContentType
import finance.screens.EligibilityReasonItem
import finance.screens.FinanceActionsContent
import finance.screens.FinanceComposables
import finance.screens.FinanceNavigationContent

import kotlin.enums.EnumEntries

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import location.LocationState as PositionProvider

/**
 * Shared callback that runs one of several list, click and effect bodies, chosen by [kind],
 * on the values it was created with.
 */
class IndexedItem(second: Any?, third: Any?, first: Any?, kind: Int) : (Any?) -> Any? {
	/**
	 * Picks the branch in invoke. A kind value with no branch of its own runs the final selection
	 * branch.
	 */
	@JvmField
	val kind: Int = kind

	/**
	 * Its meaning depends on kind, for example the completion callback in the mandate dialogs or
	 * the State read by the list branches.
	 */
	@JvmField
	val first: Any? = first

	/**
	 * Its meaning depends on kind, most often the screen model or the data the branch is built
	 * around.
	 */
	@JvmField
	val second: Any? = second

	/**
	 * Its meaning depends on kind, often the Navigator, a dialog request or a secondary callback.
	 */
	@JvmField
	val third: Any? = third

	/**
	 * Lets a caller pass a State in front. It forwards to the primary constructor, whose order is
	 * second, third, first, so that State is stored as first.
	 */
	constructor(first: State<*>, second: Any?, third: Any?, kind: Int) : this(second, third, first, kind)

	/**
	 * Takes the State in second position and still stores it as first, because the forwarding call
	 * reorders the arguments.
	 */
	constructor(second: Any?, first: State<*>, third: Any?, kind: Int) : this(second, third, first, kind)

	/**
	 * Each branch reads only the fields it needs, so a field that a branch never reads can hold
	 * any value without a failed cast.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(arg: Any?): Any? = when (kind) {
		// Loyalty programme list: a header, points, a content item built from the callback and
		// state, then challenges and points history. Each of these sections sits between fixed
		// PaymentComposables items.
		0 -> {
			val scope = arg as LazyListScope
			val programme = second as FideliteProgramme
			scope.item(content = composableLambdaInstance(2138892019, true, FideliteHeaderContent(programme)))
			scope.item(content = composableLambdaInstance(-597181028, true, FidelitePointsContent(programme)))
			val callback = third as NavigateCallback
			val state = first as State<*>
			scope.item(content = composableLambdaInstance(354650811, true, ComposeScreenContent(programme, callback, state, 0)))
			scope.item(content = PaymentComposables.formLambda)
			// With no challenges, one placeholder item stands in for the rows, so the section
			// between the fixed items is never blank.
			if (programme.defis.isEmpty()) {
				scope.item(content = PaymentComposables.sendLambda)
			} else {
				val defis: List<DefiFidelite> = programme.defis
				val keySelector = SharedKeySelector(2)
				scope.items(
					defis.size,
					ListItemKey(keySelector, 0, defis),
					ListItemContentType(defis, 0),
					composableLambdaInstance(-632812321, true, ListItemContent(defis, 0)),
				)
			}
			scope.item(content = PaymentComposables.scanLambda)
			// The history section follows the same rule as the challenges: a placeholder when the
			// list is empty, otherwise one keyed row per entry.
			if (programme.historique.isEmpty()) {
				scope.item(content = PaymentComposables.payLambda)
			} else {
				val historique: List<HistoriquePointsFidelite> = programme.historique
				val keySelector = SharedKeySelector(3)
				scope.items(
					historique.size,
					ListItemKey(keySelector, 1, historique),
					ListItemContentType(historique, 1),
					composableLambdaInstance(-632812321, true, ListItemContent(historique, 1)),
				)
			}
			scope.item(content = PaymentComposables.totalLambda)
			Unit
		}

		// The argument is the PIN typed in the signature dialog. It goes into SignerMandatAction
		// together with the mandate held by that dialog.
		1 -> {
			val pin = arg as String
			val mandat: MandatVente = (third as SignatureDialog).mandat
			val screenModel = second as MandatScreenModel
			val onFait = first as () -> Unit
			// executerAction gets the success message built from the mandate, the completion
			// callback and the action to run.
			screenModel.executerAction(phraseMandatSigne(mandat), onFait, SignerMandatAction(screenModel, mandat, pin, null))
			Unit
		}

		// The argument is the refusal reason. It is passed with the dialog's mandate to
		// RefuserMandatAction under a fixed success message.
		2 -> {
			val motif = arg as String
			val mandat: MandatVente = (third as RefusDialog).mandat
			val screenModel = second as MandatScreenModel
			val onFait = first as () -> Unit
			screenModel.executerAction("Proposition refusée.", onFait, RefuserMandatAction(screenModel, mandat, motif, null))
			Unit
		}

		// The argument is the termination reason, handled the same way as a refusal but with
		// TerminerMandatAction and its own message.
		3 -> {
			val motif = arg as String
			val mandat: MandatVente = (third as TerminaisonDialog).mandat
			val screenModel = second as MandatScreenModel
			val onFait = first as () -> Unit
			screenModel.executerAction(
				"Mandat terminé : le bien sort du portefeuille de l’agence.",
				onFait,
				TerminerMandatAction(screenModel, mandat, motif, null),
			)
			Unit
		}

		4 -> {
			// Opens the URL annotation under the tapped character, if any.
			val offset = arg as Offset
			val value = (second as MutableState<TextLayoutResult?>).value
			// The layout state holds null until a layout result is stored in it. A tap before that
			// does nothing.
			if (value != null) {
				// getOffsetForPosition maps the tap position to a character index. A query whose
				// start and end are both that index returns the annotations covering it.
				val charOffset = value.getOffsetForPosition(offset)
				val annotation = (third as AnnotatedString).getStringAnnotations(charOffset, charOffset).firstOrNull()
				// Only the first annotation at the index is checked. If it has another tag,
				// nothing opens, even when a later annotation there is a URL.
				if (annotation != null && annotation.tag == "URL") {
					val item = annotation.item
					(first as UriHandler).openUri(item)
				}
			}
			Unit
		}

		// Market screen list. Two section items come first, then a status or tab body chosen from
		// the current state.
		5 -> {
			val scope = arg as LazyListScope
			val screenModel = second as MarcheScreenModel
			val state = first as State<MarcheUiState>
			scope.item(content = composableLambdaInstance(-484796174, true, MarcheSectionContent(screenModel, state, 0)))
			scope.item(content = composableLambdaInstance(377237609, true, MarcheRechercheContent(screenModel, state)))
			// The second section item is added on every tab except INTRANTS.
			if (state.value.onglet != MarcheOnglet.INTRANTS) {
				scope.item(content = composableLambdaInstance(634759565, true, MarcheSectionContent(screenModel, state, 1)))
			}
			val erreur = state.value.erreur
			// Loading comes before an error, and an error comes before any tab body. For example,
			// when isLoading is true and erreur is set, only the loading item is shown.
			if (state.value.isLoading) {
				scope.item(content = MarcheComposables.loading)
			} else if (erreur != null) {
				scope.item(content = composableLambdaInstance(-1385818605, true, ScreenContentLambda3(0, erreur, screenModel)))
			} else if (state.value.onglet == MarcheOnglet.RECOLTES) {
				if (state.value.recoltes.isEmpty()) {
					scope.item(content = MarcheComposables.recoltesVides)
				} else {
					val recoltes = state.value.recoltes
					val keySelector = UiMappers(12)
					val size = recoltes.size
					val key = ListItemKey(keySelector, 12, recoltes)
					val contentType = ListItemContentType(recoltes, 13)
					// The Navigator is cast only in the harvest branch, so the other tabs never
					// read third.
					val navigator = third as Navigator
					scope.items(
						size,
						key,
						contentType,
						composableLambdaInstance(-632812321, true, NavigatorListItemContent(recoltes, navigator, 0)),
					)
				}
			} else if (state.value.onglet == MarcheOnglet.PRIX) {
				if (state.value.prix.isEmpty()) {
					scope.item(content = MarcheComposables.prixVides)
				} else {
					val prix = state.value.prix
					val keySelector = UiMappers(13)
					scope.items(
						prix.size,
						ListItemKey(keySelector, 13, prix),
						ListItemContentType(prix, 14),
						composableLambdaInstance(-632812321, true, ListItemContent(prix, 7)),
					)
				}
			} else if (state.value.intrants.isEmpty()) {
				scope.item(content = MarcheComposables.intrantsVides)
			} else {
				val intrants = state.value.intrants
				val keySelector = UiMappers(14)
				scope.items(
					intrants.size,
					ListItemKey(keySelector, 11, intrants),
					ListItemContentType(intrants, 12),
					composableLambdaInstance(-632812321, true, ListItemContent(intrants, 6)),
				)
			}
			Unit
		}

		// Adds a link header built from the header and detail strings, then runs the lambda in
		// second on the same scope. The header therefore comes before everything that lambda adds.
		6 -> {
			val scope = arg as LazyListScope
			val detail = first as String
			val header = third as String
			scope.item(content = composableLambdaInstance(-1615252190, true, LinkUiState(header, detail)))
			(second as (LazyListScope) -> Any?).invoke(scope)
			Unit
		}

		8 -> {
			val scope = arg as LazyListScope
			val state = first as State<EchangeState>
			// The empty placeholder does not end the branch. items is still called, and with size
			// zero it adds no rows.
			if (state.value.items.isEmpty()) {
				scope.item(content = EchangeComposables.emptyItem)
			}
			val items = state.value.items
			val keySelector = EchangeKeySelector(3)
			val size = items.size
			val key = ListItemKey(keySelector, 15, items)
			val contentType = ListItemContentType(items, 21)
			val screenModel = second as EchangeScreenModel
			val navigator = third as Navigator
			scope.items(
				size,
				key,
				contentType,
				composableLambdaInstance(-632812321, true, EchangeItemContent(items, screenModel, navigator, state, 1)),
			)
			Unit
		}

		// Talent profile list: a header, a passport card only when the state holds a passport,
		// then navigation and action items sharing the same Navigator.
		9 -> {
			val scope = arg as LazyListScope
			val profile = second as TalentProfile
			scope.item(content = composableLambdaInstance(343751978, true, TalentProfileHeader(profile)))
			val passport: TalentPassport? = (first as State<TalentUiState>).value.talentPassport
			if (passport != null) {
				scope.item(content = composableLambdaInstance(530553815, true, TalentPassportCard(passport)))
			}
			val navigator = third as Navigator
			scope.item(content = composableLambdaInstance(-292609823, true, TalentNavigationItem(navigator)))
			scope.item(content = composableLambdaInstance(1260477538, true, TalentActionsItem(navigator)))
			Unit
		}

		// Tontine detail list: a header, a contributors header, a members title, one row per
		// member, other tontines, then a footer. An empty member list simply adds no rows.
		10 -> {
			val scope = arg as LazyListScope
			val telsatia = second as Telsatia
			scope.item(content = composableLambdaInstance(952916429, true, TelsatiaHeaderContent(telsatia)))
			val navigator = third as Navigator
			val screenModel = first as TelsatiaScreenModel
			scope.item(content = composableLambdaInstance(1906159926, true, CotisantsHeaderContent(navigator, screenModel)))
			scope.item(content = TelsatiaComposables.membresTitle)
			val membres: List<MembreTelsatia> = telsatia.membres
			val keySelector = MembreKeySelector(0)
			scope.items(
				membres.size,
				ListItemKey(keySelector, 21, membres),
				ListItemContentType(membres, 27),
				composableLambdaInstance(-632812321, true, OwnerListItemContent(membres, telsatia, 1)),
			)
			scope.item(content = composableLambdaInstance(1564481012, true, AutresTontinesContent(navigator, screenModel)))
			scope.item(content = TelsatiaComposables.footer)
			Unit
		}

		// Sets the map destination from the chosen place first. It then clears the text held in
		// third and resets the selection in first to null.
		12 -> {
			val lieu = arg as Lieu
			val nom = lieu.nom
			val latitude = lieu.latitude
			(second as CarteViewModel).setDestination(latitude, lieu.longitude, nom)
			(third as MutableState<String>).value = ""
			(first as MutableState<Any?>).value = null
			Unit
		}

		// Forwards a new filter value keyed by the module key and the filter key, both read from
		// the captured objects at call time.
		13 -> {
			val valeur = arg as String
			val moduleCle = (third as ModuleCarteInfo).cle
			val filtreCle = (first as FiltreCarteModule).cle
			(second as ModuleCarteScreenModel).onFiltreChange(moduleCle, filtreCle, valeur)
			Unit
		}

		14 -> {
			val index = arg as Int
			// The index picks a CommunauteOnglet from the captured enum entries. An index outside
			// those entries throws.
			val tab = (first as EnumEntries<*>)[index] as CommunauteOnglet
			val screenModel = second as CommunauteScreenModel
			val id = third as String
			// Switches the selected tab and clears the error, retrying until the state was not changed meanwhile.
			var flow: MutableStateFlow<CommunauteUiState>
			var expected: CommunauteUiState
			var updated: CommunauteUiState
			do {
				flow = screenModel.state
				expected = flow.value
				updated = expected.copy(onglet = tab, erreur = null)
			} while (!flow.compareAndSet(expected, updated))
			// After the switch, members or products are loaded only while the state still holds
			// null for them, so choosing a tab again does not reload. DISCUSSION starts no load.
			when (tab) {
				CommunauteOnglet.DISCUSSION -> {}
				CommunauteOnglet.MEMBRES -> {
					if (flow.value.membres == null) {
						screenModel.screenModelScope.launch(block = ChargerMembresAction(screenModel, id, null))
					}
				}
				CommunauteOnglet.PRODUITS -> {
					if (flow.value.produits == null) {
						screenModel.screenModelScope.launch(block = ChargerProduitsAction(screenModel, id, null))
					}
				}
			}
			Unit
		}

		// Diaspora agents list. An optional withdrawal notice, deposit header, location item and
		// message come first, then loading, empty or agent rows, then a footer.
		15 -> {
			val scope = arg as LazyListScope
			val state = first as State<DiasporaUiState>
			// The notice is added only when statut and retrait are both present and retrait is not
			// open.
			state.value.statut?.retrait?.takeIf { !it.ouvert }?.let { retrait ->
				scope.item(content = composableLambdaInstance(239397403, true, ComposeLambda(retrait, 3)))
			}
			val screenModel = second as DiasporaScreenModel
			scope.item(content = composableLambdaInstance(1898128588, true, DepotHeaderContent(screenModel, state)))
			val positionProvider = third as PositionProvider
			scope.item(content = composableLambdaInstance(1510294133, true, ScreenContentLambda3(9, positionProvider, state)))
			state.value.message?.let { message ->
				scope.item(content = composableLambdaInstance(1276564373, true, ComposeContentLambda(message, 3)))
			}
			// The empty-state item needs both no agents and no message. For example, with no
			// agents and a message set, the message item shows, items adds zero rows, and no
			// footer follows.
			if (state.value.isLoading) {
				scope.item(content = DiasporaComposables.loading)
			} else if (state.value.agents.isEmpty() && state.value.message == null) {
				scope.item(content = composableLambdaInstance(-401496173, true, EmptyAgentsContent(state)))
			} else {
				val agents = state.value.agents
				val keySelector = CartKeySelector(13)
				scope.items(
					agents.size,
					ItemKeyLambda(4, keySelector, agents),
					IndexedContentType(agents, 9),
					composableLambdaInstance(-632812321, true, ListItemContent(agents, 16)),
				)
			}
			// The footer depends only on there being at least one agent, so it also shows after
			// the list even when the loading item is displayed.
			if (state.value.agents.isNotEmpty()) {
				scope.item(content = DiasporaComposables.footer)
			}
			Unit
		}

		// Selectable list: one row per element of the current state. Each row shares the screen
		// model and the selection held in third.
		16 -> {
			val scope = arg as LazyListScope
			val elements = (first as State<ListeUiState>).value.elements
			val keySelector = CartKeySelector(16)
			val size = elements.size
			val key = ItemKeyLambda(6, keySelector, elements)
			val contentType = IndexedContentType(elements, 11)
			val screenModel = second as ListeScreenModel
			val selection = third as MutableState<Any?>
			scope.items(
				size,
				key,
				contentType,
				composableLambdaInstance(-632812321, true, SelectableListItemContent(elements, screenModel, selection, 3)),
			)
			Unit
		}

		// Wallet list: one row per entry of the captured list, a loading row while refreshing or
		// loading more, and always a footer last.
		17 -> {
			val scope = arg as LazyListScope
			val keySelector = CartKeySelector(29)
			val items = second as List<*>
			val size = items.size
			val key = ItemKeyLambda(11, keySelector, items)
			val contentType = IndexedContentType(items, 16)
			val navigator = third as Navigator
			scope.items(
				size,
				key,
				contentType,
				composableLambdaInstance(-632812321, true, NavigatorListItemContent(items, navigator, 8)),
			)
			val state = first as State<WalletState>
			if (state.value.isRefreshing || state.value.isLoadingMore) {
				scope.item(content = WalletComposables.loadingMoreItem)
			}
			scope.item(content = WalletComposables.footerItem)
			Unit
		}

		// Calls the three-argument callback with the Long held in third, the chosen frequency
		// option's id and the entered string, in that order.
		18 -> {
			val secret = arg as String
			val code = (first as FrequencyOption).id
			(second as (Long?, String, String) -> Any?).invoke(third as Long?, code, secret)
			Unit
		}

		19 -> {
			// The callback read from first's current value runs before the target is set. Reading
			// value at call time uses the latest lambda.
			val point = arg as PointCarte
			(first as State<() -> Any?>).value.invoke()
			val onSearch = (third as State<(SearchInput) -> Any?>).value
			val controller = second as CartePositionController
			val targetKind = TargetKind.CARTE
			val latitude = point.latitude
			val longitude = point.longitude
			// The same SearchInput, built from the tapped latitude and longitude with
			// TargetKind.CARTE, is set as the controller target and then passed to the search
			// callback.
			val input = SearchInput(latitude, longitude, targetKind, null)
			controller.setTarget(input)
			onSearch.invoke(input)
			Unit
		}

		// Place picked from suggestions: its name is written into the query and the suggestions
		// are cleared. Then third gets the name and first gets the whole place, in that order.
		20 -> {
			val lieu = arg as Lieu
			val repository = second as CarteRepository
			val query = repository.query
			val nom = lieu.nom
			query.value = nom
			repository.setSuggestions(emptyList())
			(third as (String) -> Any?).invoke(nom)
			(first as (Lieu) -> Any?).invoke(lieu)
			Unit
		}

		21 -> {
			val item = arg as SheetItem
			// Each sheet item subtype runs its own captured callback: primary runs second,
			// secondary runs third and tertiary runs first.
			when (item) {
				is SheetItemPrimary -> (second as () -> Any?).invoke()
				is SheetItemSecondary -> (third as () -> Any?).invoke()
				is SheetItemTertiary -> (first as () -> Any?).invoke()
			}
			Unit
		}

		// The option goes to the callback in second synchronously. Then SheetOptionAction, built
		// with first, is launched in the scope held in third, and launch returns without waiting
		// for it.
		22 -> {
			val option = arg as SheetOption
			(second as (SheetOption) -> Any?).invoke(option)
			val onSelected = first as Function1<*, *>
			val action = SheetOptionAction(onSelected, null)
			(third as CoroutineScope).launch(block = action)
			Unit
		}

		// Events list from the captured ArrayList. An empty list gets a placeholder tied to the
		// counter in third, otherwise one keyed row per event using the view model in first.
		23 -> {
			val scope = arg as LazyListScope
			val items = second as ArrayList<*>
			if (items.isEmpty()) {
				val counter = third as MutableIntState
				scope.item(content = composableLambdaInstance(467660408, true, EmptyEvenementsContent(counter)))
			} else {
				val keySelector = EvenementKeySelector(1)
				val size = items.size
				val key = ItemKeyLambda(19, keySelector, items)
				val contentType = ArrayListContentType(items, 2)
				val viewModel = first as EvenementViewModel
				scope.items(
					size,
					key,
					contentType,
					composableLambdaInstance(-632812321, true, OwnerListItemContent(items, viewModel, 5)),
				)
			}
			Unit
		}

		// Event creation screen: the form item is always first and the footer with the Navigator
		// is always last. The events list or an empty item goes between them.
		24 -> {
			val scope = arg as LazyListScope
			val viewModel = second as EvenementViewModel
			val state = first as State<EvenementCreerState>
			scope.item(content = composableLambdaInstance(-500058896, true, EvenementFormContent(viewModel, state)))
			val empty = state.value.evenements.isEmpty()
			val navigator = third as Navigator
			if (empty) {
				scope.item(content = EvenementComposables.emptyItem)
			} else {
				val evenements = state.value.evenements
				val keySelector = EvenementKeySelector(4)
				scope.items(
					evenements.size,
					ItemKeyLambda(20, keySelector, evenements),
					IndexedContentType(evenements, 26),
					composableLambdaInstance(-632812321, true, NavigatorListItemContent(evenements, navigator, 13)),
				)
			}
			scope.item(content = composableLambdaInstance(738907673, true, EvenementsFooterContent(navigator)))
			Unit
		}

		// Finance dashboard: summary, details built with the state, navigation, then a fixed
		// footer, always four items in that order.
		26 -> {
			val scope = arg as LazyListScope
			val dashboard = second as DashboardFinance
			scope.item(content = composableLambdaInstance(-88805271, true, DashboardSummaryContent(dashboard)))
			val state = first as State<*>
			scope.item(content = composableLambdaInstance(-335547296, true, DashboardDetailsContent(dashboard, state)))
			val navigator = third as Navigator
			scope.item(content = composableLambdaInstance(-277565023, true, DashboardNavigationContent(navigator)))
			scope.item(content = FinanceComposables.dashboardFooter)
			Unit
		}

		// Finance home: a header, an optional dashboard card, navigation, an optional eligibility
		// reason shown only when not eligible, actions, then the dossier section.
		27 -> {
			val scope = arg as LazyListScope
			scope.item(content = FinanceComposables.header)
			val state = first as State<FinanceUiState>
			val dashboard = state.value.dashboard
			if (dashboard != null) {
				scope.item(content = composableLambdaInstance(1916574014, true, DashboardCardContent(dashboard)))
			}
			val navigator = second as Navigator
			scope.item(content = composableLambdaInstance(-1461070656, true, FinanceNavigationContent(navigator)))
			val eligibilite: Eligibilite? = state.value.eligibilite
			if (eligibilite != null && !eligibilite.eligible) {
				scope.item(content = composableLambdaInstance(1509299567, true, EligibilityReasonItem(eligibilite)))
			}
			scope.item(content = composableLambdaInstance(702231553, true, FinanceActionsContent(navigator)))
			scope.item(content = FinanceComposables.dossiersTitle)
			// Loading and error items appear only while there are no dossiers. For example, when
			// reloading with dossiers already present, the rows stay on screen instead of the
			// loading item.
			if (state.value.isLoading && state.value.dossiers.isEmpty()) {
				scope.item(content = FinanceComposables.loading)
			} else if (state.value.erreur != null && state.value.dossiers.isEmpty()) {
				val viewModel = third as FinanceViewModel
				scope.item(content = composableLambdaInstance(-1930856862, true, ScreenContentLambda3(21, viewModel, state)))
			} else if (state.value.dossiers.isEmpty()) {
				scope.item(content = FinanceComposables.emptyDossiers)
			} else {
				val dossiers = state.value.dossiers
				// No key function is given, so the dossier rows are identified by position.
				scope.items(
					dossiers.size,
					null,
					DossierContentType(dossiers, 0),
					composableLambdaInstance(-632812321, true, NavigatorListItemContent(dossiers, navigator, 14)),
				)
			}
			scope.item(content = FinanceComposables.footer)
			Unit
		}

		28 -> {
			val receiver = arg as SemanticsPropertyReceiver
			// Joins the non-null strings in the order second, third, first with a comma and a
			// space. For example, "A", null and "C" give "A, C", and three nulls give an empty
			// description.
			receiver.contentDescription = listOfNotNull(
				second as String?,
				third as String?,
				first as String?,
			).joinToString(", ")
			Unit
		}

		else -> {
			// A null argument only clears the selection. A non-null one is selected first, then a
			// detail screen built from the current screen's id and that selection is pushed.
			val selection = arg as String?
			val screenModel = second as SelectionScreenModel
			if (selection != null) {
				screenModel.select(selection)
				val id = (first as SelectionScreen).id
				val detailScreen = SelectionDetailScreen(id, selection)
				(third as Navigator).push(detailScreen)
			} else {
				screenModel.select(null)
			}
			Unit
		}
	}
}
