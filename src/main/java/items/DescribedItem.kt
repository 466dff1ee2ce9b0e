package items

/** An item read out by its [description] (glue `app.ui.actions.MultiLambda` 16). */
class DescribedItem(val description: String)
