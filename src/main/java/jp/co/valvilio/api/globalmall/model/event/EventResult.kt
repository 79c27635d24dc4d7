package jp.co.valvilio.api.globalmall.model.event

/**
 * Answer of the events API (GMGetEventRequest); its content is not read.
 */
class EventResult
