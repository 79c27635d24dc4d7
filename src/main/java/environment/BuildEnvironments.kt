package environment

import jp.co.valvilio.api.APIEnvConfig

/**
 * Which environment the API layer is switched to: staging when debugging is on, else production.
 */
object BuildEnvironments {
    @JvmStatic
    fun current(): Environment = if (APIEnvConfig.debugEnabled) StagingEnvironment else ProductionEnvironment
}
