package app.encarts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feature.ads.MentionSponsorisee
import app.feature.ads.OptionsAnnonce
import app.feature.ads.suivreImpression

/** Les encarts d'annonce de la carte, sous les noms qu'elle leur donne. */
@Composable
fun MentionAnnonce(mention: String, modifier: Modifier = Modifier) = MentionSponsorisee(mention, modifier)

@Composable
fun BoutonInfosAnnonce(jeton: String, annonceur: String, onMasquee: () -> Unit) = OptionsAnnonce(jeton, annonceur, onMasquee)

@Composable
fun Modifier.impressionAnnonce(jeton: String): Modifier = suivreImpression(jeton)
