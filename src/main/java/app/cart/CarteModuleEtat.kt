package app.cart

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.carte.Coordonnees
import app.depot.DepotCarteModule
import app.maps.CameraCommand
import app.maps.GeoPoint
import app.navigation2.ZoneBounds
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.ZoneModule
import com.brivaro.app.domain.ads.AnnonceDeCarte
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Où en est la zone d'un module : en cours, chargée, ou en erreur. */
sealed interface EtatZone {
    /** La zone connue du module : chargée, ou gardée pendant un rechargement ou après un échec. */
    val zoneModule: ZoneModule? get() = null
}
data object ZoneEnCours : EtatZone
data class ZoneChargee(val zone: ZoneModule) : EtatZone { override val zoneModule: ZoneModule get() = zone }
data class ZoneEnErreur(val message: String, override val zoneModule: ZoneModule? = null) : EtatZone

/** Les états d'une zone sous les noms que leur donne `refreshCarte` : en cours (la zone connue reste affichée), chargée, en erreur. */
object ModuleState {
    fun Loading(zoneModule: ZoneModule?): EtatZone = zoneModule?.let(::ZoneChargee) ?: ZoneEnCours
    fun Success(data: ZoneModule): EtatZone = ZoneChargee(data)
    fun Failure(error: String, zoneModule: ZoneModule?): EtatZone = ZoneEnErreur(error, zoneModule)
}

/** Ce que la fiche montre : un objet, un secteur (regroupement) ou une couche ajoutée par l'écran. */
sealed interface SelectionCarte { val cle: String }
data class ObjetSelectionne(override val cle: String, val id: String) : SelectionCarte
data class SecteurSelectionne(override val cle: String, val id: String) : SelectionCarte {
    /** Le module du secteur, sous le nom que lui donne la liste de ses objets (glue `app.actions.ComposeLambda` 23). */
    val moduleKey: String get() = cle
}
data class CoucheSelectionnee(override val cle: String) : SelectionCarte

/** L'état de la super-carte sous le nom que lui donnent les écrans ([CarteViewModel] est celui du code compilé). */
typealias CarteModuleEtat = CarteViewModel

/** Une place à montrer à l'ouverture : la carte s'y centre (`CarteOptions`, le nom que lui donne le code compilé). */
data class CarteOptions(@JvmField val point: GeoPoint, @JvmField val zoom: Double = 16.0)
typealias FocusCarte = CarteOptions

/**
 * L'état de la super-carte : le catalogue des modules, les couches actives (mémorisées), les
 * valeurs de filtres, la zone chargée de chaque module pour l'emprise visible, la sélection
 * (écrite comme l'identifiant de son repère) et les ordres de caméra.
 */
class CarteViewModel(
    private val depot: DepotCarteModule,
    private val scope: CoroutineScope,
    private val couchesMemorisees: Set<String>,
) {
    var catalogue by mutableStateOf(emptyList<ModuleCarteInfo>()); private set
    var erreurCatalogue by mutableStateOf<String?>(null); private set
    /** La configuration demandée : ses modules, dans l'ordre, sont ceux de la carte (`configState`, son nom dans le code compilé). */
    val configState = mutableStateOf(ConfigurationCarte(emptyList(), emptyMap(), false, false))
    private val cles: List<String> get() = configState.value.modules
    /** Les filtres de la dernière configuration appliquée (`ApplyFiltersAction`). */
    val filtersState = mutableStateOf<Map<String, Any?>>(emptyMap())
    /** Le panneau ouvert par-dessus la carte, s'il y en a un. */
    val overlayState = mutableStateOf<Boolean?>(null)
    private var filtresFixes = emptyMap<String, Map<String, String>>()
    private var verrouille = false
    private var clesSupplementaires = emptySet<String>()
    /** Les couches actives (`selectedState`, leur nom dans le code compilé). */
    val selectedState = mutableStateOf(emptySet<String>())
    var couchesActives by selectedState; private set
    /** Les couches actives sous les noms que leur donne `ModuleFilterUpdater`. */
    @JvmField val modulesState = selectedState
    fun activeModules() = couchesActives
    fun visibleModules() = couchesActives
    /** Les modules affichés, les couches actives et les valeurs de filtres, sous les noms du panneau de filtres (glue `app.actions.ComposeLambda` 22). */
    fun modules() = modulesAffiches
    fun activeKeys() = couchesActives
    fun filterValues() = valeursFiltres
    /** La sélection de modules vue en dernier par `ModuleFilterUpdater` : il allume ceux qui n'y étaient pas. */
    @JvmField var previousModules: Set<String> = emptySet()
    val couchesAMemoriser: Set<String> get() = couchesActives
    fun currentModules(): Set<String> = couchesAMemoriser
    /** Les valeurs de filtres de chaque module (`visibleState`, leur nom dans le code compilé). */
    val visibleState = mutableStateOf(emptyMap<String, Map<String, String>>())
    var valeursFiltres by visibleState; private set
    fun currentFilters() = valeursFiltres
    /** Les valeurs de filtres par module, sous le nom que leur donne `loadModuleSuspend`. */
    fun layers() = valeursFiltres
    /** Les couches ajoutées par l'écran restent quand la configuration change (`pinnedModules`). */
    val pinnedModules: Set<String> get() = clesSupplementaires
    /** Les modules de la configuration que l'utilisateur a éteints. */
    fun hiddenNow(): Set<String> = cles.toSet() - couchesActives
    fun setOverlayOpen(ouvert: Boolean) { overlayState.value = if (ouvert) true else null }
    /** Un dialogue par-dessus la carte et son contenu (`DialogStateAction` les ferme ou les bascule) ; aucun fichier n'en montre. */
    @JvmField val dialogOpen = mutableStateOf(false)
    fun isDialogOpen() = dialogOpen.value
    fun setDialogOpen(ouvert: Boolean) { dialogOpen.value = ouvert }
    var dialogContent by mutableStateOf<Any?>(null)
    /** L'état de la zone de chaque module (`moduleStates`, `zoneSources()` : les noms du code compilé). */
    val moduleStates = mutableStateOf(emptyMap<String, EtatZone>())
    var etatsChargement by moduleStates; private set
    fun zoneSources() = etatsChargement
    val zones: Map<String, ZoneModule>
        get() = etatsChargement.mapNotNull { (cle, e) -> e.zoneModule?.let { cle to it } }.toMap()
    /** Les zones chargées, sous le nom que leur donne le code compilé (`items`). */
    fun items() = zones
    /** L'emprise visible (`location`) et la dernière chargée (`currentLocation`), sous les noms du code compilé. */
    val location = mutableStateOf<ZoneBounds?>(null)
    var emprise by location; private set
    val currentLocation = mutableStateOf<ZoneBounds?>(null)
    private var empriseChargee by currentLocation
    /** Le zoom de la dernière caméra arrêtée, sous le nom que lui donne le code compilé. */
    val zoomLevel = mutableStateOf(12.0)
    var zoom by zoomLevel
    val zoomState: State<Double?> get() = zoomLevel
    /** Le dépôt des modules, sous le nom que lui donne `loadModuleSuspend`. */
    val flow: DepotCarteModule get() = depot
    var rechercheProposee by mutableStateOf(false); private set
    /** La liste de la zone à la place de la carte (`sheetVisible`, son nom dans le code compilé). */
    val sheetVisible = mutableStateOf(false)
    var modeListe by sheetVisible; private set
    /** L'identifiant du repère choisi, au format de `MapUtils.serializeItemId` (« o|module|id »…). */
    val selectedItem = mutableStateOf<String?>(null)
    var selection by selectedItem; private set
    var demandeCadrage by mutableStateOf<CameraCommand?>(null); private set
    /** Un rechargement demandé par l'utilisateur est en cours. */
    private var chargement by mutableStateOf(false)
    /** Le numéro de la dernière demande de zone de chaque module : seule sa réponse est gardée. */
    private val jetonsChargement = mutableMapOf<String, Int>()

    /** Les modules demandés, dans l'ordre demandé, tels que le catalogue les décrit. */
    val modulesAffiches: List<ModuleCarteInfo>
        get() = cles.mapNotNull { c -> catalogue.firstOrNull { it.cle == c } }

    suspend fun charger() {
        when (val r = depot.catalogue()) {
            is SuccessResult -> { catalogue = r.data; erreurCatalogue = null }
            is ErrorResult -> erreurCatalogue = r.message
            else -> erreurCatalogue = "pas de connexion"
        }
    }

    /** Le catalogue attendu, sous le nom que lui donne `SuspendContinuation`. */
    suspend fun awaitResult() = charger()

    suspend fun recharger() {
        charger()
        rechargerZones()
    }

    fun isLoading() = chargement

    fun setLoading(enCours: Boolean) { chargement = enCours }

    /** Les modules [cles] avec leurs filtres fixes ; les couches mémorisées restent, sinon toutes s'allument. */
    fun configurer(cles: List<String>, filtresFixes: Map<String, Map<String, String>>, verrouiller: Boolean, enListe: Boolean) {
        configState.value = configState.value.copy(modules = cles)
        this.filtresFixes = filtresFixes
        verrouille = verrouiller
        modeListe = enListe
        val gardees = couchesMemorisees.filter { it in cles || it in clesSupplementaires }.toSet()
        couchesActives = gardees.ifEmpty { cles.toSet() + clesSupplementaires }
        valeursFiltres = cles.associateWith { filtresFixes[it].orEmpty() + valeursFiltres[it].orEmpty().filterKeys { k -> !verrouille || k !in filtresFixes[it].orEmpty() } }
        rechargerZones()
    }

    fun definirCouchesSupplementaires(couches: List<CoucheSupplementaire>) {
        val nouvelles = couches.map { it.cle }.toSet()
        couchesActives = couchesActives - clesSupplementaires + nouvelles
        clesSupplementaires = nouvelles
    }

    /** Recharge la zone de chaque module actif pour l'emprise visible (rien avant la première emprise). */
    fun rechargerZones() {
        val zone = emprise ?: return
        empriseChargee = zone
        rechercheProposee = false
        modulesAffiches.filter { it.cle in couchesActives }.forEach { chargerZone(it.cle, zone) }
    }

    private fun chargerZone(cle: String, zone: ZoneBounds) {
        val connue = etatsChargement[cle]?.zoneModule
        val jeton = (jetonsChargement[cle] ?: 0) + 1
        jetonsChargement[cle] = jeton
        etatsChargement = etatsChargement + (cle to ModuleState.Loading(connue))
        scope.launch {
            val etat = when (val r = depot.zone(cle, zone, zoom, valeursFiltres[cle].orEmpty())) {
                is SuccessResult -> ZoneChargee(r.data)
                is ErrorResult -> ZoneEnErreur(r.message, connue)
                NetworkError -> ZoneEnErreur("pas de connexion", connue)
            }
            if (jetonsChargement[cle] == jeton) etatsChargement = etatsChargement + (cle to etat)
        }
    }

    /** La première emprise charge la carte ; les suivantes proposent de chercher dans la zone. */
    fun surEmprise(zone: ZoneBounds) {
        emprise = zone
        if (empriseChargee == null) rechargerZones() else rechercheProposee = zone != empriseChargee
    }

    fun surCameraArretee(centre: Coordonnees, zoom: Double) {
        this.zoom = zoom
    }

    fun rechercherDansZone() = rechargerZones()

    fun basculerCouche(cle: String) {
        if (cle in couchesActives) {
            couchesActives = couchesActives - cle
            if (selection?.let { decoderSelection(it) }?.cle == cle) selection = null
        } else {
            couchesActives = couchesActives + cle
            val zone = emprise
            if (zone != null && cle in cles) chargerZone(cle, zone)
        }
    }

    /** Une valeur de filtre choisie (null l'enlève) ; un filtre fixe verrouillé ne change pas. */
    fun choisirValeurFiltre(info: ModuleCarteInfo, filtre: FiltreCarteModule, valeur: String?) = onFiltreChange(info.cle, filtre.cle, valeur)

    /** The same by the keys of the module and its filter. */
    fun onFiltreChange(module: String, filtre: String, valeur: String?) {
        if (verrouille && filtre in filtresFixes[module].orEmpty()) return
        val actuelles = valeursFiltres[module].orEmpty()
        valeursFiltres = valeursFiltres + (module to if (valeur == null) actuelles - filtre else actuelles + (filtre to valeur))
        emprise?.let { if (module in couchesActives) chargerZone(module, it) }
    }

    fun basculerModeListe() { modeListe = !modeListe }

    /** Le nom que lui donne le bouton compilé (`MapListToggleIcon`) : vrai en liste, où il propose la carte. */
    fun isMapVisible() = modeListe

    fun selectionner(id: String) { selection = id }

    fun selectItem(id: String?) { selection = id }

    fun deselectionner() { selection = null }

    /** Un objet choisi dans la liste s'ouvre sur la carte, centré. */
    fun selectionnerObjet(info: ModuleCarteInfo, objet: ObjetCarteModule) {
        modeListe = false
        selection = "o|${info.cle}|${objet.id}"
        centrerSur(Coordonnees(objet.latitude, objet.longitude), maxOf(zoom, 15.0))
    }

    fun ouvrirObjetDuSecteur(secteur: SecteurSelectionne, objet: ObjetCarteModule) {
        selection = "o|${secteur.cle}|${objet.id}"
        centrerSur(Coordonnees(objet.latitude, objet.longitude), maxOf(zoom, 15.0))
    }

    /** Ouvre sur la carte l'objet d'un identifiant « o|module|id » (glue `app.actions.ComposeLambda` 23), centré s'il est chargé. */
    fun openObject(route: String) {
        modeListe = false
        selection = route
        val objet = (decoderSelection(route) as? ObjetSelectionne)?.let { trouverObjet(zones, it) } ?: return
        centrerSur(Coordonnees(objet.latitude, objet.longitude), maxOf(zoom, 15.0))
    }

    fun focaliser(focus: FocusCarte) = centrerSur(focus.point, focus.zoom)

    fun centrerSur(point: Coordonnees, zoom: Double = maxOf(this.zoom, 14.0)) {
        demandeCadrage = CameraCommand(GeoPoint(point.latitude, point.longitude), zoom)
    }

    fun centerOn(point: GeoPoint, zoom: Double) = centrerSur(point, zoom)

    fun moveCamera(point: GeoPoint, zoom: Double) = centrerSur(point, zoom)

    /** L'itinéraire vers l'objet, dans l'app de navigation de l'appareil. */
    fun ouvrirItineraire(objet: ObjetCarteModule) =
        ouvrir(Uri.parse("google.navigation:q=${objet.latitude},${objet.longitude}"))

    /** Une course jusqu'à l'objet, par l'app de l'appareil qui sait en commander une. */
    fun commanderCourse(objet: ObjetCarteModule) =
        ouvrir(Uri.parse("geo:${objet.latitude},${objet.longitude}?q=${objet.latitude},${objet.longitude}(${Uri.encode(objet.titre)})"))

    private fun ouvrir(uri: Uri) {
        val context = GlobalContext.get().get<Context>()
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** Les objets chargés de chaque couche (annonces, repères, liste), par clé de module. */
    fun objetsParCouche(): Map<String, List<ObjetCarteModule>> = zones.mapValues { (_, z) -> z.annonces + z.reperes + z.liste }

    /** Les annonceurs dont des annonces sont sur la carte ; en retirer un retire ses épingles des zones chargées. */
    val _annonceursEnLigne: MutableState<Set<String>> = object : MutableState<Set<String>> {
        override var value: Set<String>
            get() = zones.values.flatMap { z -> z.annonces.mapNotNull { it.annonce?.annonceur } }.toSet()
            set(garder) {
                etatsChargement = etatsChargement.mapValues { (_, e) ->
                    if (e is ZoneChargee) ZoneChargee(e.zone.copy(annonces = e.zone.annonces.filter { o -> o.annonce?.annonceur.let { it == null || it in garder } })) else e
                }
            }
        override fun component1() = value
        override fun component2(): (Set<String>) -> Unit = { value = it }
    }

    /** Les réglages de la carte : la fiche ouverte se ferme, et la caméra va sur [focus] s'il y en a un. */
    fun setParametresCarte(focus: FocusCarte?) {
        selection = null
        focus?.let(::focaliser)
    }

    /** L'annonceur masqué depuis les options de l'annonce : la fiche se ferme et ses épingles partent. */
    fun afficherInfosAnnonce(annonce: AnnonceDeCarte) {
        selection = null
        etatsChargement = etatsChargement.mapValues { (_, e) ->
            if (e is ZoneChargee) ZoneChargee(e.zone.copy(annonces = e.zone.annonces.filter { it.annonce?.annonceur != annonce.annonceur })) else e
        }
    }
}
