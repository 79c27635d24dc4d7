package api.option

/**
 * The API environment chosen in the debug settings ("use_api_option"): staging or production.
 */
enum class ApiOption {
    STG,
    PRO
}
