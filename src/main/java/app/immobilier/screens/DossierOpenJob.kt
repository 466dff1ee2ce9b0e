/*
 * Sets the view model's `selectedId` to the dossier's id, then launches `DossierUpdateJob` for
 * that id in the screen model's scope. This order means the id is already set when the job starts.
 */
package app.immobilier.screens

import app.feature.immobilier.DossierUpdateJob
import app.feature.immobilier.RelanceViewModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

fun DossierOpenJob(screenModel: RelanceViewModel, args: DossierAcquisitionScreen) {
    screenModel.selectedId = args.dossierId
    screenModel.screenModelScope.launch { app.feature.immobilier.DossierUpdateJob(screenModel, args.dossierId) }
}
