package app.search2

import Dc.JsonMapper
import Fc.CarouselContentAdapter
import app.network.BaseApiClient
import com.valvilio.rakutenapi.io.imagesearch.ImageSearchRequest
import df.CallContext
import uf.HttpClient

class ImageSearchClient(baseUrl: String) : BaseApiClient(baseUrl = baseUrl) {
    /**
     * Created lazily so the API proxy is built only on first search, after the base client has
     * been set up.
     */
    private val service by lazy {
        createApi<ImageSearchApi>()
    }
    override fun configureBuilder(builder: HttpClient.Builder) {}

    /**
     * Registers the carousel content adapter so responses holding that content can be parsed.
     */
    override fun configureMapper(): JsonMapper {
        return JsonMapper.Builder().addInterceptor(CarouselContentAdapter()).build()
    }

    /**
     * Errors come back wrapped by safeApiCall rather than thrown; the request fields follow the
     * constructor order of ImageSearchRequest.
     */
    suspend fun searchImage(
        callContext: CallContext,
        imageUrl: String,
        shopId: String,
        filters: String,
        keywords: String,
        page: Int
    ) = safeApiCall(callContext) {
        service.search(
            ImageSearchRequest(
                imageUrl,
                shopId,
                filters,
                keywords,
                page
            )
        )
    }
}
