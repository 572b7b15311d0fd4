package network

import okhttp3.Interceptor
import okhttp3.Response
import util.AppUtils

/**
 * Passes each request on unchanged and logs what went out and what came back.
 */
class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        AppUtils.log("--> ${request.method()} ${request.url()} X-CityId=${request.header("X-CityId")}")
        val response = chain.proceed(request)
        AppUtils.log("<-- ${response.code()} ${request.url()} ${response.peekBody(64 * 1024).string()}")
        return response
    }
}
