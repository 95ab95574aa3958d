/*
 * Behaves differently by kind: kinds 0 to 18 attach a Measurer2 as a semantics receiver's
 * designInfoProvider, and any other kind turns one JSON field into a URL-encoded key=value pair.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import org.json.JSONObject
import java.net.URLEncoder

class JsonQueryLambda(
    val source: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when(kind){
            in 0..18->{
                val receiver = input as SemanticsPropertyReceiver
                receiver.designInfoProvider = source as Measurer2
                return Unit
            }
            else->{
                //其余：把JSON字段编码成 key=value
                val key=input as String
                val json=source as JSONObject
                val item=json.opt(key)
                // A missing key returns null, so callers can skip absent fields; key "q" with
                // value "a b" gives q=a+b.
                item?: return null
                return try {
                    URLEncoder.encode(key, "UTF-8") + "=" +
                            URLEncoder.encode(item.toString(), "UTF-8")
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

}
