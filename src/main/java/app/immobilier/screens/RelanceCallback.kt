package app.immobilier.screens

import app.feature.immobilier.ImmobilierViewModel

/**
 * The search list's callbacks on [viewModel], by the [kind] its items build them with: 4 is
 * « Voir plus de biens » ([RelanceButtonItem]), the next page of the current search. No other
 * kind is built.
 */
fun relanceCallback(viewModel: ImmobilierViewModel, kind: Int): () -> Unit = when (kind) {
    4 -> viewModel::pageSuivante
    else -> throw IllegalArgumentException("relanceCallback: kind $kind")
}
