package epargne.ui

/** A savings goal, under the name the glue's goal card uses. */
typealias EpargneObjectif = com.brivaro.app.data.repositories.ObjectifEpargne
