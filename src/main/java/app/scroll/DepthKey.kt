/*
 * Sort key giving a candidate's nesting depth, compared before height.
 */
package app.scroll

object DepthKey : (ScrollCaptureCandidate) -> Int {

    override fun invoke(candidate: ScrollCaptureCandidate) =
        candidate.depth
}
