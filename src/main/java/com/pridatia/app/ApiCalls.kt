package com.pridatia.app

import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * Runs one server call and turns its outcome into a LoadState; a refused session (401/403)
 * becomes AuthRequired.
 */
suspend fun <T> runApiCall(block: suspend () -> T): LoadState<T> {
    return try {
        LoadState.Success(block())
    } catch (e: HttpException) {
        // 401 and 403 both mean the session is refused. Any other HTTP status keeps the server's
        // own message.
        if (e.code() == 401 || e.code() == 403) LoadState.AuthRequired else LoadState.Error(serverMessage(e))
    } catch (e: Exception) {
        // Network and parsing failures end up here. A null message falls back to the generic
        // connection text.
        LoadState.Error(e.message ?: "Error de conexion.")
    }
}

/**
 * For login calls, where a 401 is a wrong password and not an expired session: every failure is
 * an Error with the server's message.
 */
suspend fun <T> runAuthApiCall(block: suspend () -> T): LoadState<T> {
    return try {
        LoadState.Success(block())
    } catch (e: HttpException) {
        LoadState.Error(serverMessage(e))
    } catch (e: Exception) {
        LoadState.Error(e.message ?: "Error de conexion.")
    }
}

/**
 * The WordPress REST error body is {"code": ..., "message": ..., "data": {"status": ...}}.
 */
private fun serverMessage(e: HttpException): String {
    val body = try {
        e.response()?.errorBody()?.string().orEmpty()
    } catch (_: Exception) {
        ""
    }
    val message = try {
        // A body that is missing, not JSON, or has no "message" all yield an empty string. For
        // example, an HTML 502 page ends as "Error del servidor (502).".
        JsonParser.parseString(body).asJsonObject.get("message")?.asString.orEmpty()
    } catch (_: Exception) {
        ""
    }
    return message.ifBlank { "Error del servidor (${e.code()})." }
}
