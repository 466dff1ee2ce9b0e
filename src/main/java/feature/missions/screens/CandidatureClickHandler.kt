/*
 * Turns a tap on a candidature into either an immediate selection or a pending confirmation, with
 * the behavior fixed by which constructor built the instance. The first constructor makes a
 * handler that calls onSelect directly when sequestreRequis is not true and otherwise parks the
 * candidature in pendingCandidature. The second makes a handler that clears that state and then
 * selects. Two handlers sharing one MutableState let one open the confirmation and the other
 * resolve it.
 */
package feature.missions.screens

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.repositories.CandidatureMission

class CandidatureClickHandler : () -> Unit {
    // 0: select a candidature, 1: confirm the pending one
    private val kind: Int
    private val candidature: CandidatureMission
    private val onSelect: (CandidatureMission) -> Unit
    private val pendingCandidature: MutableState<CandidatureMission?>

    constructor(candidature: CandidatureMission, onSelect: (CandidatureMission) -> Unit, pendingCandidature: MutableState<CandidatureMission?>) {
        kind = 0
        this.candidature = candidature
        this.onSelect = onSelect
        this.pendingCandidature = pendingCandidature
    }

    /**
     * Same parameter types as the first constructor but in a different order, which is the only
     * thing that tells the two overloads apart at the call site.
     */
    constructor(onSelect: (CandidatureMission) -> Unit, candidature: CandidatureMission, pendingCandidature: MutableState<CandidatureMission?>) {
        kind = 1
        this.onSelect = onSelect
        this.candidature = candidature
        this.pendingCandidature = pendingCandidature
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Escrow-free candidatures are selected directly, escrow-required ones wait for confirmation
                if (candidature.sequestreRequis != true) {
                    onSelect(candidature)
                } else {
                    pendingCandidature.value = candidature
                }
            }
            else -> {
                // Cleared before onSelect runs, so the confirmation is already gone even if
                // onSelect recomposes or throws.
                pendingCandidature.value = null
                onSelect(candidature)
            }
        }
    }
}
