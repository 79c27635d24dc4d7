/*
 * Picks the app-wide BuildStrategy once, on first access, by matching a fixed type string; "qa"
 * and "reg" are checked before "release", so "release" yields ReleaseBuildStrategy.
 */
package com.valvilio.shopping.applaunch.buildstrategy

object CurrentBuildStrategy {
    private val strategyLazy = lazy {
        val type = "release"
        when {
            type.contains("qa") -> QABuildStrategy()
            type.contains("reg") -> QABuildStrategy()
            type.contains("release") -> ReleaseBuildStrategy()
            else -> DevelopBuildStrategy()
        }
    }

    val strategy: BuildStrategy
        get() = strategyLazy.value
}
