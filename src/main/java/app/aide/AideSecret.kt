package app.aide

/** The help page's secret, read afresh each time through [secret] (the glue `app.conversation.state.ActionInvoker` kind 2 hands it on with the page's values). */
class AideSecret(val secret: () -> String?)
