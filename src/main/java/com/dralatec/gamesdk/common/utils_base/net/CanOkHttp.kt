/*
 * A small request builder over OkHttp: url, headers and form fields, sent as a form POST. doNet
 * runs it on the IO dispatcher and never throws: a request that gets no reply (a bad url, no
 * server) gives status -1 and no data.
 */
package com.dralatec.gamesdk.common.utils_base.net

import com.dralatec.gamesdk.common.utils_base.bean.WanResponse
import com.dralatec.gamesdk.common.utils_base.utils.KtUtils
import com.dralatec.gamesdk.common.utils_base.utils.LogUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class CanOkHttp {
    private var url = ""
    private var isPost = false
    private val headers = LinkedHashMap<String, String>()
    private val form = FormBody.Builder()

    fun url(url: String) = apply { this.url = url }

    fun addHeader(name: String, value: String) = apply { headers[name] = value }

    fun add(name: String, value: String) = apply { form.add(name, value) }

    fun post() = apply { isPost = true }

    /**
     * HTTP status and body of the reply, or -1 and null when there is none.
     */
    class Result(val status: Int, val data: String?)

    internal fun execute(): Result = try {
        val request = Request.Builder().url(url).header("User-Agent", getUserAgent())
        headers.forEach { (name, value) -> request.addHeader(name, value) }
        if (isPost) request.post(form.build())
        client.newCall(request.build()).execute().use { Result(it.code, it.body?.string()) }
    } catch (e: Exception) {
        LogUtils.w("CanOkHttp", "request to $url failed: $e")
        Result(-1, null)
    }

    companion object {
        private val client = OkHttpClient()

        @JvmStatic
        fun getUserAgent(): String = System.getProperty("http.agent") ?: "GameSDK/2.0.0"
    }
}

suspend fun CanOkHttp.doNet(): CanOkHttp.Result = withContext(Dispatchers.IO) { execute() }

/**
 * Reads a reply body as WanResponse<T>; null when there is no body or it is not such JSON.
 */
inline fun <reified T> parseWanResponse(json: String?): WanResponse<T>? = runCatching {
    KtUtils.GSONA.fromJson<WanResponse<T>>(json ?: return null, object : TypeToken<WanResponse<T>>() {}.type)
}.getOrNull()
