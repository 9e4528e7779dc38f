/*
 * Converts a BriveLinDayTask to and from a JSONObject using the same ten fields. Each key comes
 * from StringDecoder.decode at call time, not from a literal.
 */
package app.brivelin

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

// Returns null when the input is not valid JSON
fun fromJson(json: String?): BriveLinDayTask? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null input and malformed text both end up returning null.
        val o = JSONObject(json ?: "")
        // The opt getters do not throw for absent or mistyped keys. They fall back to 0, false or
        // an empty string, so a partial object still builds a task.
        BriveLinDayTask(
            id = o.optInt(StringDecoder.decode("","")),
            day = o.optInt(StringDecoder.decode("","")),
            dayMode = o.optInt(StringDecoder.decode("","")),
            lockStatus = o.optBoolean(StringDecoder.decode("","")),
            taskType = o.optInt(StringDecoder.decode("","")),
            taskName = o.optString(StringDecoder.decode("","")),
            taskProgressTotal = o.optInt(StringDecoder.decode("","")),
            taskProgressCurrent = o.optInt(StringDecoder.decode("","")),
            taskReceive = o.optBoolean(StringDecoder.decode("","")),
            taskReward = o.optInt(StringDecoder.decode("",""))
        )
    } catch (e: JSONException) { null }
}

@Throws(JSONException::class)
fun BriveLinDayTask.toJson(): JSONObject = JSONObject().apply {
    // The keys must match the ones fromJson reads, or a round trip loses the affected fields.
    put(StringDecoder.decode("",""), id)
    put(StringDecoder.decode("",""), day)
    put(StringDecoder.decode("",""), dayMode)
    put(StringDecoder.decode("",""), lockStatus)
    put(StringDecoder.decode("",""), taskType)
    put(StringDecoder.decode("",""), taskName)
    put(StringDecoder.decode("",""), taskProgressTotal)
    put(StringDecoder.decode("",""), taskProgressCurrent)
    put(StringDecoder.decode("",""), taskReceive)
    put(StringDecoder.decode("",""), taskReward)
}
