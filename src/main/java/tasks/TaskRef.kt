package tasks

/** A job simulation referred to by its id (glue `DispatchLambda` kind 5 loads it with `FlowRunner.loadAtis`). */
data class TaskRef(val id: String)
