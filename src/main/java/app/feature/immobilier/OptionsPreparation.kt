package app.feature.immobilier

/**
 * The options of a property file's preparation ([DossierBienViewModel.updateOptions], glue `ReferenceRouter` 28).
 * Its callers hand a transform of it and read none of its fields, so none are written.
 */
class OptionsPreparation
