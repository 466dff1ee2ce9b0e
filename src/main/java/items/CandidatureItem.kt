package items

/** An application in a list: who applied, their message and its status. */
data class CandidatureItem(val id: String, val candidat: String, val message: String?, val statut: String)
