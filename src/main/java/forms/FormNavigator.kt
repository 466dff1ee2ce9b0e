package forms

/** A form split in steps, as its « continue » action sees it: [proceed] goes to the next step. */
interface FormNavigator {
    fun proceed()
}
