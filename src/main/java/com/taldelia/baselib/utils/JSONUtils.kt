/*
 * Reports whether text parses as a JSON object or array; null, blank or unparsable text gives
 * false.
 */
package com.taldelia.baselib.utils

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object JSONUtils {

    /** 判断是不是json */
    fun isJson(data: String?): Boolean = try {
        val json = data?.takeIf { it.isNotBlank() } ?: return false
        // Cheap bracket check before parsing; a bare number fails here, and a quoted string fails
        // the type check below.
        val okStart =
            json.contains("{") && json.contains("}") || json.contains("[") && json.contains("]")
        okStart && JSONTokener(json).nextValue().let { it is JSONObject || it is JSONArray }
    } catch (e: Exception) {
        false
    }
}
