package app.scroll

object HeightKey : (ScrollCaptureCandidate) -> Int {

    /**
     * Tie-breaker after depth, computed as d minus b. For example, 1200 − 200 = 1000.
     */
    override fun invoke(candidate: ScrollCaptureCandidate) =
        candidate.viewportBounds.d - candidate.viewportBounds.b
}
