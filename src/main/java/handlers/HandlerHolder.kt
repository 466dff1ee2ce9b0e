package handlers

import android.os.Handler

/** What holds the [handler] a pending step was posted on, so that it can be taken back (glue `app.ui.callbacks.DispatchCallback` 13). */
class HandlerHolder(val handler: Handler)
