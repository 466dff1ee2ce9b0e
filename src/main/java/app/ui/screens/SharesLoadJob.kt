/*
 * Loads the code record on the IO dispatcher and sets up the shares screen: a failed fetch shows
 * an error, pose true sets the code length (6 when longueur is absent), and otherwise the code
 * setup is shown.
 */
package app.ui.screens

import com.brivaro.id.ActivitePartages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharesLoadJob(private val partages: ActivitePartages) {
    suspend fun run() {
        val reponse = withContext(Dispatchers.IO) { FetchCodeJob(partages).run() }
        if (reponse == null) {
            partages.showError(partages.getString(2131886928))
            return
        }
        if (reponse.optBoolean("pose", false)) {
            partages.codeLength.value = reponse.optInt("longueur", 6)
        }
        else {
            ActivitePartages.showCodeSetup(partages)
        }
    }
}
