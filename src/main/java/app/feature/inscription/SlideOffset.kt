package app.feature.inscription

/**
 * The horizontal offset of a sign-up step's slide (the glue `MappingFunction` 8), a quarter of the
 * width as in `inscription.SwitchLambda` 15–16: going [forward], the new step (kind 0) enters from
 * the right and the old one (kind 1) leaves to the left; going back, the other way round.
 */
class SlideOffset(private val forward: Boolean, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = (if (forward == (kind == 0)) fullWidth else -fullWidth) / 4
}
