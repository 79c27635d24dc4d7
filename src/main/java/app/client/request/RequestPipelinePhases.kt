/*
 * Declares a Pipeline over HttpRequestBuilder contexts whose phases are registered in the order
 * passed to the constructor: Before, State, Transform, Render and Send. The phase objects are
 * shared companion singletons.
 */
package app.client.request

import Jd.Pipeline
import Jd.PipelinePhase

public class RequestPipelinePhases(
    override val developmentMode: Boolean
) : Pipeline<Any, HttpRequestBuilder>(
    Before,
    State,
    Transform,
    Render,
    Send
) {
    public companion object {
        public val Before: PipelinePhase = PipelinePhase("Before")

        public val State: PipelinePhase = PipelinePhase("State")

        public val Transform: PipelinePhase = PipelinePhase("Transform")

        public val Render: PipelinePhase = PipelinePhase("Render")

        public val Send: PipelinePhase = PipelinePhase("Send")
    }
}
