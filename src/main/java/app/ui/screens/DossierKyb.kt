/*
 * Data record of one file: id, level, status, request date, optional rejection reason, pieces and
 * pouvoirRequis flag.
 */
package app.ui.screens

import java.util.ArrayList

data class DossierKyb(
    val id: String,
    val niveau: String,
    val statut: String,
    val statutLibelle: String?,
    val demandeeLe: String,
    val motifRejet: String?,
    val pieces: ArrayList<*>,
    val pouvoirRequis: Boolean,
    val beneficiairesDeclaresLe: String?,
)
