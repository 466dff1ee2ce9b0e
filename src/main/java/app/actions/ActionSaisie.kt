package app.actions

import app.ui.composables.PartagesState
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActiviteSociete

/**
 * What a page of the identity app keeps as it is typed or picked: 8 the share being set up
 * (a [PartagesState]), 11 the company form's four fields (name, phone, share of capital, control).
 */
@Suppress("UNCHECKED_CAST")
class ActionSaisie(private val activite: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(valeur: Any?) {
        when (kind) {
            8 -> (activite as ActivitePartages).partage.value = valeur as PartagesState
            else -> (activite as ActiviteSociete).saisie.value = valeur as List<String>
        }
    }
}
