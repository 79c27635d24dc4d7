/*
 * Connects OpenTelemetry tracing to Android Intents and Ktor HTTP calls. The Intent helpers move
 * trace context into and out of intent extras through a TelemetryTracer's textMapPropagator. For
 * HTTP, traceRequest injects the span's context into the request headers and records a request
 * event; traceResponse then records the response and ends that same span, so traceRequest must run
 * first. The Throwable helpers set ERROR status on a span and record the exception, and
 * traceException also ends the span.
 */
package r10.one.auth.telemetry

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.content.OutgoingContent
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context as ActiveContext
import io.opentelemetry.context.propagation.TextMapPropagator
import android.content.Intent
import r10.one.auth.network.throwIfError
import kotlin.text.Charsets

/**
 * Extracted context is layered on the currently active context, so keys missing from the extras
 * keep whatever is active now.
 */
fun Intent.extractOtelContext(telemetryTracer: TelemetryTracer): ActiveContext {
    return telemetryTracer.textMapPropagator()
        .extract(ActiveContext.current(), this, IntentPropagatorGetter)
}

/**
 * Counterpart of extractOtelContext: writes the given context into the intent through
 * IntentPropagatorSetter so the receiver can extract it.
 */
fun Intent.injectOtelContext(
    telemetryTracer: TelemetryTracer,
    otelContex: ActiveContext,
) {
    return telemetryTracer.textMapPropagator()
        .inject(otelContex, this, IntentPropagatorSetter)
}

/**
 * Returns the receiver so a call can be written as throw e.logToSpan(span); with a null span every
 * step is skipped.
 */
fun Throwable.logToSpan(span: Span?): Throwable {
    span?.markAsError()
    var errorCode = ""
    // Only r10.one.auth.Error adds a code; for example, an Error subclass X with code 42 and
    // message "timeout" gives the status "[X][42] timeout".
    if (this is r10.one.auth.Error) {
        errorCode = "[$code]"
    }
    span?.setStatus(
        StatusCode.ERROR,
        "[${this::class.java.simpleName}]$errorCode ${localizedMessage ?: message}"
    )
    span?.recordException(this)
    return this
}

/**
 * Unlike logToSpan, this ends the span, so nothing can be added to it afterwards.
 */
fun Throwable.traceException(span: Span?): Throwable {
    logToSpan(span)
    span?.end()
    return this
}

/**
 * Only the number of attribute keys is dumped, not their values; the headers already include the
 * trace headers injected by traceRequest.
 */
private fun HttpRequestBuilder.toTraceString(): String {
    return "TraceRequestData=(".plus("url=$url,")
        .plus("method=$method,")
        .plus("headers=${headers.build()},")
        .plus("body=${(body as? OutgoingContent)},")
        .plus("attributes=${attributes.allKeys.size})")
}

fun HttpRequestBuilder.traceRequest(
    textMapPropagator: TextMapPropagator,
    span: Span,
    allowSensitiveData: Boolean,
): HttpRequestBuilder {
    // The span is current only for the inject call, so the propagator writes this span's context;
    // use closes the scope and restores the previous context.
    span.makeCurrent().use {
        textMapPropagator.inject(ActiveContext.current(), this, KtorPropagatorSetter)
    }
    val attributes = Attributes.builder().apply {
        put(SpanAttributes.API_TYPE, method.value)
        put(SpanAttributes.API_ENDPOINT, url.buildString())
        // With sensitive data allowed, the full request dump replaces the endpoint
        if (allowSensitiveData) {
            put(SpanAttributes.API_ENDPOINT, toTraceString())
        }
    }.build()

    val key = SpanEvents.API_REQUEST.toString()
    span.addEvent(key, attributes)
    return this
}

suspend fun HttpResponse.traceResponse(
    span: Span,
    allowSensitiveData: Boolean,
): HttpResponse {
    val attr = Attributes.builder().apply {
        // RESPONSE_STATUS is a long key, so the Int status is widened.
        put(SpanAttributes.RESPONSE_STATUS, status.value.toLong())
        // The body is read as text only when sensitive data is allowed.
        if (allowSensitiveData) put(
            SpanAttributes.API_RESPONSE,
            this@traceResponse.bodyAsText(Charsets.UTF_8)
        )
    }.build()

    span.addEvent(
        SpanEvents.API_RESPONSE.toString(),
        attr
    )
    // Whatever throwIfError does, the span is ended here, so callers must not end it again; an
    // Exception is swallowed and the response is still returned.
    try {
        throwIfError()
        span.setStatus(StatusCode.OK)
    } catch (e: Exception) {
        span.setStatus(StatusCode.ERROR)
        if (allowSensitiveData) span.recordException(e)
    } finally {
        span.end()
    }
    return this
}
