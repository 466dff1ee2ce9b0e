package controle

/** What the check page shows once a check is sent (glue `evralin.screens.ScreenActionLambda` 18): [TYPE], the kind of document sent. */
enum class ActionStep { TYPE }
