/*
 * Pairs a received application with a status string as one immutable value.
 */
package app.immobilier.screens

import com.brivaro.app.data.immobilier.CandidatureRecue

data class DecisionEnAttente(val candidature: CandidatureRecue, val statut: String)
