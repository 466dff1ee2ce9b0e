package aide.screens

/**
 * The getting-started guides' lists: the guides' links (the pages whose bars name « Premiers pas » as
 * their parent, in their file's order) and the fee rows (operation, fee), whose texts stand in no
 * file (README).
 */
object AideLists {
    @JvmField val linkItems: List<RelatedArticle> = listOf(
        RelatedArticle(AideDemarrerCreerCompteScreen, "Créer un compte"),
        RelatedArticle(AideDemarrerKycScreen.INSTANCE, "Vérification KYC"),
        RelatedArticle(AideDemarrerModeHorsLigneScreen, "Mode hors ligne"),
    )
    @JvmField val feeItems: List<Pair<String, String>> = emptyList()
}
