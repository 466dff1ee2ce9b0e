package com.brivaro.app.ui.components

import androidx.compose.runtime.Composable
import app.mapping.MoneyFormatter

/** The escrow confirmation ([SequestreConfirmationDialog]) under the name and parameters the stay page uses. */
@Composable
fun DialogueConfirmationSejour(texte: String, montant: String, loading: Boolean, error: String?, onAnnuler: () -> Unit, onConfirmer: (String) -> Unit) =
    SequestreConfirmationDialog(texte, montant, loading, error, onAnnuler, onConfirmer)

fun formaterMontant(montant: Number, devise: String): String = MoneyFormatter.formaterMontant(montant, devise)
