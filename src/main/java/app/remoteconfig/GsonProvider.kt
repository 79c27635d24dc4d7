package app.remoteconfig

import json.DateAdapterFactory
import json.JsonMapper
import jsonadapter.CarouselContentAdapter

import com.valvilio.shopping.common.remoteConfig.Iso8601DateJsonAdapter

import java.time.ZoneId

/**
 * Dates handled by the date adapter factory use a fixed GMT+8 zone, not the device zone, so parsed
 * times do not shift with the phone's setting.
 */
class GsonProvider : () -> JsonMapper {
    override fun invoke(): JsonMapper {
        return JsonMapper.JsonMapperBuilder()
            .add(Iso8601DateJsonAdapter())
            .add(CarouselContentAdapter())
            .add(
                DateAdapterFactory(
                    DateFormatAdapter(
                        ZoneId.of("GMT+8")
                    )
                )
            )
            .build()
    }
}
