package app.maps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brivaro.app.data.carte.Lieu

/**
 * L'état de la recherche d'un lieu sur la carte (le champ de lieu et la recherche de la
 * super-carte) : le texte cherché, les lieux proposés, la recherche en cours et le lieu choisi.
 * `search.LieuSearchState` est le même état, sous le nom que lui donne le choix d'un résultat.
 */
class CarteRepository {
    @JvmField val query: MutableState<String?> = mutableStateOf(null)
    @JvmField val results: MutableState<List<Lieu>> = mutableStateOf(emptyList())
    /** Une recherche est en cours : le champ montre l'anneau de chargement (`ChampLieuIndicator`). */
    @JvmField val loading: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val selected: MutableState<Lieu?> = mutableStateOf(null)
    /** Le lieu choisi, sous le nom que lui donne l'effacement du champ. */
    val selectedLieu: MutableState<Lieu?> get() = selected

    /** Les lieux proposés ; ses appelants le nomment aussi `setSuggestions`, `updateResults` et `clearSelection`. */
    fun setResults(lieux: List<Lieu>) { results.value = lieux }
    fun setSuggestions(lieux: List<Lieu>) = setResults(lieux)
    fun updateResults(lieux: List<Lieu>) = setResults(lieux)
    fun clearSelection(lieux: List<Lieu>) = setResults(lieux)
}
