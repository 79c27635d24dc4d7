package shop.carousel

/** App model of a carousel frame: its source, image link and redirect target. */
data class CarouselFrame(val frameSrc: FrameSource, val imgUrl: String?, val rdrUrl: String?)
