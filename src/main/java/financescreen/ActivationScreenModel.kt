package financescreen

import cafe.adriel.voyager.core.model.ScreenModel

/** An activation's page model. */
class ActivationScreenModel : ScreenModel
