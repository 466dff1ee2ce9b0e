package app.assistant

/**
 * Une requête prête à être exécutée.
 */
sealed class Request2 {
    // La trace qui a produit cette requête, et la composition de données associée.
    abstract val trace: TraceResult

    abstract val composition: Composition

    companion object {
        /** Détails vides : aucun champ n'est renseigné. */
        val EMPTY = TransferDetails(null, null, null, null, null, null)

        /**
         * Sépare les milliers d'un entier par un espace.
         */
        fun formatThousands(value: Long): String {
            val s = value.toString()
            // The sign is set aside first so "-" is never counted as a digit in a group.
            val isNegative = s.startsWith("-")
            val unsigned = if (isNegative) s.substring(1) else s
            // Reversing makes chunked(3) group from the right: 1234567 → "7654321" → "765 432 1" →
            // "1 234 567".
            val reversed = unsigned.reversed()
            val groups = reversed.chunked(3).joinToString(" ")
            val withSign = groups.reversed()
            // -1234 gives "-1 234"; values between -999 and 999 come back unchanged.
            return if (isNegative) "-$withSign" else withSign
        }
    }
}
