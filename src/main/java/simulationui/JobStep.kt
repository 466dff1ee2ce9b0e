package simulationui

/** The simulation test a task is answered in (glue evralin `ScreenActionLambda` 10): [label] is its id, which `FlowRunner.submitJobAction` takes. */
data class JobStep(val label: String)
