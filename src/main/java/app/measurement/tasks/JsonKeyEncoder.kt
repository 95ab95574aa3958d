package app.measurement.tasks

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONStringer

object JsonKeyEncoder {
    /**
     * Writes the members of [source] into the object that [out] has open, each key encrypted to
     * hex with ShareHelper's default key; nested objects (also inside arrays) get the same.
     */
    @JvmStatic
    fun encodeKeys(source: JSONObject, out: JSONStringer) {
        for (key in source.keys()) {
            out.key(ShareHelper.encryptToHex(key, ""))
            encodeValue(source.get(key), out)
        }
    }

    private fun encodeValue(value: Any?, out: JSONStringer) {
        when (value) {
            is JSONObject -> {
                out.`object`()
                encodeKeys(value, out)
                out.endObject()
            }
            is JSONArray -> {
                out.array()
                for (i in 0 until value.length()) encodeValue(value.get(i), out)
                out.endArray()
            }
            else -> out.value(value)
        }
    }
}
