/*
 * Mutable holder for a review's texts and two scores, unset by default.
 */
package app.review

class RatingSummary {
    public var title: String? = null

    public var authorAndDate: String? = null

    public var shopScore: Float = 0f

    public var itemScore: Float = 0f

    public var body: String? = null
}
