package app.immobilier.screens

/** The property a page is about, as the owner page's actions read it ([DossierBienScreen]). */
interface BienParams {
    val bienId: String
}
