package screens

/** One of my shares, picked from the shares page's list by its [id] (glue `app.ui.actions.MultiLambda` 8). */
class Share(val id: String)
