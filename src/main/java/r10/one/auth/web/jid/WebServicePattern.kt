package r10.one.auth.web.jid

import r10.one.auth.web.UriPatternGroup

/** One URI pattern of a web service, with the behavior the service asks for on it. */
internal data class WebServicePattern(
    val pattern: UriPatternGroup,
    val service: InjectableWebService,
    val behavior: WebService.Behavior,
)
