/*
 * Parses a pushed JSON string into a message whose title, text and custom fields stay null when
 * they are absent.
 */
package pushdata

import org.json.JSONObject

/**
 * One pushed message; [Body.custom] is the app's own payload.
 */
data class PushMessage(val body: Body) {

    data class Body(val title: String?, val text: String?, val custom: String?)

    companion object {
        /** Reads {"body":{"title":..,"text":..,"custom":..}}. */
        fun fromJson(json: String): PushMessage {
            // A missing body object becomes an empty one, so all three fields come back null
            // instead of throwing.
            val body = JSONObject(json).optJSONObject("body") ?: JSONObject()
            return PushMessage(
                Body(body.optString("title", null), body.optString("text", null), body.optString("custom", null))
            )
        }
    }
}
