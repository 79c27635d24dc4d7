package r10.one.auth.web.jid

import android.net.Uri
import r10.one.auth.web.UriPatternGroup

internal fun interface JIDWebServiceURIMatcher {
	fun match(uri: Uri): WebServicePattern?
}

/**
 * Match urls while taking into account [WebService.Behavior] prioritization.
 * 
 * Within each service, the `Exclude` patterns are placed ahead of every other
 * behavior, so an exclusion takes precedence over the service's other patterns.
 */
internal fun Iterable<InjectableWebService>.generateMatcher(): JIDWebServiceURIMatcher {
	// Exclude patterns are placed ahead of the others only within one service; services keep their
	// iteration order, so an earlier service's patterns still come before a later service's
	// exclusions.
	val allPatternGroups = asSequence()
		// Within each service, excluded patterns come before all others
		.flatMap { service ->
			service.uriSpecificBehavior
				.asSequence().map { (pattern, behavior) ->
					WebServicePattern(pattern, service, behavior)
				}
				.partition { it.behavior is WebService.Behavior.Exclude }
				.let { (excluded, others) ->
					excluded + others
				}
		}.asIterable()
	
	// Each entry is matched by its pattern; the resulting matcher returns the WebServicePattern
	// carrying the service and behavior.
	val matcher = UriPatternGroup.MergedMatcher(allPatternGroups) { it.pattern }
	
	return JIDWebServiceURIMatcher(matcher::match)
}
