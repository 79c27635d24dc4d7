/*
 * Configures Retrofit with the inherited Moshi instance, an OkHttp client chosen by the staging
 * flag and the given base URL, and creates the membership API from it.
 */
package com.valvilio.authentication.membership

import com.valvilio.authentication.RetrofitService
import com.valvilio.authentication.network.OkHttpClientUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MemberRetrofitService(isSTG: Boolean, private val baseUrl: String) : RetrofitService(isSTG) {
  /**
   * Created during construction; baseUrl is already assigned because constructor properties
   * initialize before body properties.
   */
  val memberService = getRetrofit().create(MembershipAPIService::class.java)

  override fun getRetrofit(): Retrofit {
    return Retrofit.Builder()
      .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
      .client(OkHttpClientUtils.createClient(isStg).build())
      .baseUrl(baseUrl)
      .build()
  }
}
