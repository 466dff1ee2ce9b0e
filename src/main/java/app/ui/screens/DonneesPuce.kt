package app.ui.screens

/** What the chip holds of its holder: the MRZ of data group 1 ([lignes], [champs]) and the portrait of group 2. */
class DonneesPuce(val lignes: List<String>, val champs: MrzFields?, val portrait: ByteArray?)
