package app.reader

import app.data.LibrairieRepository
import app.network.JsonCodec
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.storage.PreferenceKey
import com.brivaro.app.core.storage.PreferencesManager
import com.brivaro.app.feature.livres.CopieHorsLigne
import com.brivaro.app.feature.livres.ReglagesLecture
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

/**
 * Porte l'état de la liseuse indépendamment des recompositions Compose.
 *
 * @property librairie source des copies et de leurs versions.
 * @property preferences stockage local des réglages de lecture.
 * @property copies stockage des copies hors ligne.
 */
internal class LiseuseModel(
    internal val librairie: LibrairieRepository,
    internal val preferences: PreferencesManager,
    internal val copies: LivresStore,
) : ScreenModel, RequestStep {
    /** Identifiant du dernier document ouvert, pour ne pas le rouvrir deux fois. */
    internal var dernierId: String? = null

    var numeroCourant = 0L
        private set

    private var jobPrecedent: Job? = null

    /** Surveillance du chargement en cours, relancée par [relancerChargement]. */
    private var jobChargement: Job? = null

    private val cache = LinkedHashMap<String, PublicationWeb>()

    /**
     * Internal so extension functions such as chargerCopie can update it.
     */
    internal val etatMutable = MutableStateFlow(LiseuseUiState())

    /** L'état, tel que la colle le met à jour. */
    val etat: MutableStateFlow<LiseuseUiState> get() = etatMutable

    /** The book read (a file of the device: « fichier: » and its title), whose progression is kept. */
    val source: String? get() = if (etat.value.externe) "fichier:" + etat.value.titre else dernierId

    /** The progression's sync waiting, the links being opened by key, the page's scripts counted. */
    var jobProgression: Job? = null
    val taches = HashMap<String, Job>()
    var compteurCommandes = 0L

    /** Gives the page its description again, at the chapter reached and in the scrolling chosen. */
    fun recharger() = etatMutable.update { e ->
        val params = e.url?.let { runCatching { JsonCodec.json.parseToJsonElement(it) }.getOrNull() } as? JsonObject ?: return@update e
        e.copy(url = JsonObject(params + mapOf("chapitre" to JsonPrimitive(e.page), "continu" to JsonPrimitive(e.defilementContinu))).toString())
    }

    /** Lit les réglages enregistrés, bornés, ou les valeurs par défaut en cas d'absence ou d'erreur. */
    suspend fun chargerReglages(): ReglagesLecture {
        val defaut = ReglagesLecture()
        // A missing, blank or undecodable stored value gives the defaults. Decoded values go
        // through bornes() first.
        return try {
            preferences.getStringOnce(PreferenceKey.LISEUSE_REGLAGES)
                ?.takeIf { it.isNotBlank() }
                ?.let { JsonCodec.json.decodeFromString(ReglagesLecture.serializer(), it).bornes() }
                ?: defaut
        } catch (_: Exception) {
            defaut
        }
    }

    /** Signale si la version distante diffère de celle de la copie hors ligne. */
    suspend fun verifierVersion(livreId: String, copie: CopieHorsLigne) {
        // An error or an empty result returns without touching miseAJourDisponible.
        val versionDistante = when (val result = librairie.telechargerCopie(livreId)) {
            is SuccessResult -> result.data ?: return
            else -> return
        }
        // Any difference sets the flag, not only a newer remote version.
        etatMutable.update { it.copy(miseAJourDisponible = versionDistante.version != copie.version) }
    }

    /** Enregistre l'état du lien ; `null` relance la surveillance du chargement. */
    override fun definirEtat(nouvelEtat: LinkUiState?) {
        // Every call, null included, sets pret to true.
        etatMutable.update { it.copy(pret = true, etatLink = nouvelEtat) }
        // A non-null state stops the loading watch, and null restarts it.
        if (nouvelEtat == null) relancerChargement() else jobChargement?.cancel()
    }

    /** Relance la surveillance du chargement. */
    fun relancerChargement() {
        // Cancel first so that at most one watch runs at a time.
        jobChargement?.cancel()
        jobChargement = screenModelScope.launch { chargementExpire(etatMutable) }
    }
}
