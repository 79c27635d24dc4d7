package app.scroll

object HeightKey : (ScrollCaptureCandidate) -> Int {

    /**
     * Tie-breaker after depth, computed as bottom minus top. For example, 1200 − 200 = 1000.
     */
    override fun invoke(candidate: ScrollCaptureCandidate) =
        candidate.viewportBounds.bottom - candidate.viewportBounds.top
}
