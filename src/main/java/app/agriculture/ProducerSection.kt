package app.agriculture

/** Onglets du marché agricole. */
enum class ProducerSection { RECOLTES, PRIX, INTRANTS }

/** The hub screens' name for [MarcheAgricoleScreenModel]. */
typealias MarcheAgricoleViewModel = MarcheAgricoleScreenModel
