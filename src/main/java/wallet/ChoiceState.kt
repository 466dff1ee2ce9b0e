package wallet

import android.content.DialogInterface
import com.brivaro.id.ActiviteSociete

/** One choice of the link dialog (glue `DispatchCallback` 26): its id and the label the list shows. */
data class Choice(val id: String, val label: String)

/**
 * The company page's link dialog (glue `DispatchCallback` 26): the [choices] offered and the one
 * each file is linked to. No file names the link's call, so the links are kept here.
 */
class ChoiceState(val choices: List<Choice>) {
    val liaisons = mutableMapOf<String, Choice>()
}

/** The choice picked in the link dialog: file [dossierId] is linked to it. */
class ChoiceDialogListener(
    @Suppress("unused") private val activity: ActiviteSociete,
    private val dossierId: String,
    private val state: ChoiceState,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val choix = state.choices[which]
        state.liaisons[dossierId] = choix
        dialog.dismiss()
    }
}
