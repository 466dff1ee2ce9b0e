package events

/** Something that happened on a page, handed to the event bus in an envelope (glue `app.ui.actions.MultiLambda` 24). */
interface Event
