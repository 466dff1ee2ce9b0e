/*
 * Bundles one KYC level's code, label, description, limits text and badge status.
 */
package aide.screens

import app.ui.components.BadgeStatus

internal data class NiveauKycDemarrer(val niveau: String, val libelle: String, val description: String, val plafonds: String, val typeBadge: BadgeStatus)
