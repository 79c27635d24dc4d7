/*
 * Declares a second pipeline with the same type parameters, whose phases are registered as Before,
 * State, Monitoring, Engine and Receive. Its phase objects are separate from
 * RequestPipelinePhases' objects, even where the names match.
 */
package app.client.request

import Jd.Pipeline
import Jd.PipelinePhase

public class ResponsePipelinePhases(
    override val developmentMode: Boolean
) : Pipeline<Any, HttpRequestBuilder>(
    Before,
    State,
    Monitoring,
    Engine,
    Receive
) {
    public companion object {
        public val Before: PipelinePhase = PipelinePhase("Before")
        public val State: PipelinePhase = PipelinePhase("State")
        public val Monitoring: PipelinePhase = PipelinePhase("Monitoring")
        public val Engine: PipelinePhase = PipelinePhase("Engine")
        public val Receive: PipelinePhase = PipelinePhase("Receive")
    }
}
