package canvas.stub

import L8.t_2

/**
 * Shared stateless instance of [t_2].
 */
object DefaultCanvas : t_2()
