package environment

/**
 * The server environment this build talks to.
 */
sealed class Environment

object ProductionEnvironment : Environment()

object StagingEnvironment : Environment()
