/*
 * Lazily built singleton that owns one OkHttpClient and one Retrofit instance for the app. The
 * client caches responses up to 100 MiB in "http_cache" under external storage, gives up after 5
 * seconds on connect, read or write, and passes every call through HttpInterceptor. Retrofit
 * parses bodies with Gson and returns RxJava 2 types, and createService builds API interfaces on
 * it.
 */
package network

import android.os.Environment

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.io.File
import java.util.concurrent.TimeUnit

object ApiClient {
    private val retrofit: Retrofit
    private val httpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        val cacheDirectory = File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "http_cache")
        // 100 * 1024 * 1024 = 104,857,600 bytes; the Long from 1024.toLong() makes the product a
        // Long.
        val cacheSize = 100 * 1024 * 1024.toLong()  //100M
        val cache = Cache(cacheDirectory, cacheSize)
        httpClient = builder.cache(cache).connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(HttpInterceptor())
                .build()

        // The api.base property is read once, when the object is first used, and Retrofit rejects
        // a base URL that does not end in "/".
        retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // The system property api.base points the app at another server, e.g. a local one
                .baseUrl(System.getProperty("api.base", "http://api.service.example/"))
                .client(httpClient).build()
    }

    fun <T> createService(tClass: Class<T>): T {
        // Returns a proxy whose annotated methods issue requests through this shared client.
        return retrofit.create(tClass)
    }

}
