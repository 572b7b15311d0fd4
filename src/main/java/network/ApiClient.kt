package network

import android.os.Environment

import h.x

import j.a.a.h_2
import j.n

import java.io.File
import java.util.concurrent.TimeUnit

object ApiClient {
    private val retrofit: n
    private val httpClient: x

    init {
        val builder = x.a_2()
        val cacheDirectory = File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "http_cache")
        val cacheSize = 100 * 1024 * 1024.toLong()  //100M
        val cache = h.c_2(cacheDirectory, cacheSize)
        httpClient = builder.a(cache).b(5, TimeUnit.SECONDS)
                .c(5, TimeUnit.SECONDS)
                .a(5, TimeUnit.SECONDS)
                .b(HttpInterceptor())
                .a()

        retrofit = n.a_2()
                .a(j.b.a.a_2.a())
                .a(h_2.a())
                .a("http://api.service.example/")
                .a(httpClient).a()
    }

    fun <T> createService(tClass: Class<T>): T {
        return retrofit.a(tClass)
    }

}
