package com.alnotra.alnotra.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Pushes a notification with title and body to one device token through FCM. OkHttp sends it on
 * its own thread and nobody waits for the answer.
 */
fun sendNotification(token: String, title: String, body: String) {
    val message = JSONObject()
        .put("to", token)
        .put("notification", JSONObject().put("title", title).put("body", body))
    val request = Request.Builder().url(Values.googleFCM)
        .post(message.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        .build()
    OkHttpClient().newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) = response.close()
    })
}
