package wallet

/**
 * A verifier's request as the holder's scanner read it ([app.ui.screens.CredentialStore.parsePresentation]):
 * [prenom], the name the asking device goes by; [items], the fields of my card it asks for; [cle],
 * its one-time key, which my answer signs.
 */
data class ParsedDocument(val prenom: String, val items: List<String>, val cle: String)
