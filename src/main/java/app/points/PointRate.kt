/*
 * Point rates kept as decimal strings; Point parses reward as BigDecimal.
 */
package app.points

data class PointRate(
    val reward: String = "0.01",

    val currencyExchange: String = "1.00",
)
