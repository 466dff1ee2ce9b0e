package aide.screens

/** The getting-started guides' lists: the guides' links and the fee rows (operation, fee). Their texts stand in no file (README, part P17). */
object AideLists {
    @JvmField val linkItems: List<RelatedArticle> = emptyList()
    @JvmField val feeItems: List<Pair<String, String>> = emptyList()
}
