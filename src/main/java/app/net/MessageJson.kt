package app.net

import org.json.JSONException
import org.json.JSONObject

// -------------------- timestamps & responses --------------------

fun parseTimestamp(json: String): Timestamp? = try {
    val obj = JSONObject(json)
    Timestamp(
        timestamp = obj.optLong(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
    )
} catch (e: JSONException) {
    null
}

fun parseResponse(json: String): Response2? = try {
    val obj = JSONObject(json)
    val code = obj.optInt(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
    val msg = obj.optString(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
    val data = obj
        .optJSONObject(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""))
        ?.let { parseTimestamp(it.toString()) }
    Response2(code, msg, data)
} catch (e: JSONException) {
    null
}

// -------------------- encode --------------------

fun Timestamp.timestampToJson(): JSONObject = JSONObject().apply {
    put(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""), timestamp)
}

fun Response2.responseToJson(): JSONObject = JSONObject().apply {
    put(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""), code)
    put(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""), msg)
    put(JppppJp5226.AA2f767ffff_2.A188uAuu5uu("", ""), data?.timestampToJson())
}
