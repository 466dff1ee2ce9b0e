package app.stories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feature.fil.FilSocialState
import app.feature.fil.RangeeStories
import com.brivaro.app.domain.fil.GroupeStoriesDuFil

/** The Fil's stories; a tap puts the group in [selection], which the viewer opens. */
@Suppress("UNCHECKED_CAST")
@Composable
fun StoriesRow(etat: State<FilSocialState>, selection: MutableState<*>) =
    RangeeStories(etat.value.stories, etat.value.utilisateurId) { (selection as MutableState<GroupeStoriesDuFil?>).value = it }
