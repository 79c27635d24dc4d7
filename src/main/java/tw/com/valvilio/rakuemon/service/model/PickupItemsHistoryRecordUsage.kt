package tw.com.valvilio.rakuemon.service.model

/**
 * A marker interface for pickup item history record usage
 */
interface PickupItemsHistoryRecordUsage
