/*
 * Loads deprecation rules from the app settings JSON into shared static collections and removes
 * events whose names are marked deprecated. loadDeprecatedEvents fills deprecatedEventNames and
 * deprecatedParamRules. filterDeprecatedEvents then strips matching events from a caller's list in
 * place, but only while the companion's enabled flag is true.
 */
package analytics.events

import appevents.AppEvent
import guard.ClassGuard
import org.json.JSONArray
import org.json.JSONObject
import sdk.Sdk
import settings.AppSettings
import settings.AppSettingsHelper
import settings.JsonUtils

class DeprecatedEventFilter {


    @Synchronized
    fun loadDeprecatedEvents() {
        if (ClassGuard.isDisabled(this)) {
            return
        }
        try {
            val settings: AppSettings? =
                AppSettingsHelper.queryAppSettings(Sdk.getAppId(), false)
            if (settings == null) {
                return
            }
            val rawJsonObj: String? = settings.rawJson ?: return
            if (rawJsonObj != null && rawJsonObj.isNotEmpty()) {
                // Each top-level key is an event name mapped to an object. For example,
                // {"buy":{"is_deprecated_event":true},"view":{"deprecated_param":["x"]}} adds buy
                // to deprecatedEventNames and adds a rule for view with params [x].
                var json: JSONObject = JSONObject(rawJsonObj)
                deprecatedParamRules.clear()
                val eventItr = json.keys()
                while (eventItr.hasNext()) {
                    val key = eventItr.next()
                    // A non-object value makes getJSONObject throw JSONException, and the catch
                    // below then skips every remaining key.
                    val ruleJson = json.getJSONObject(key)
                    if (ruleJson == null) {
                        continue
                    }

                    // optBoolean gives false when the flag is absent, so the key becomes a
                    // parameter rule.
                    if (ruleJson.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val deprecatedParams: JSONArray? =
                            ruleJson.optJSONArray("deprecated_param")

                        var rule: DeprecatedParamRule = DeprecatedParamRule()
                        rule.eventName = key
                        // Ensures that a rule lacking a deprecated_param array still holds a
                        // non-null, empty list.
                        rule.deprecatedParams = ArrayList()
                        if (deprecatedParams != null) {
                            rule.deprecatedParams = JsonUtils.toList(deprecatedParams)
                        }

                        deprecatedParamRules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
            // malformed settings are skipped
        } catch (e: Throwable) {
            ClassGuard.handleError(e, this)
        }
    }

    companion object {
        @JvmField
        var enabled = false
        @JvmField
        val instance = DeprecatedEventFilter()
        @JvmField
        val deprecatedParamRules = ArrayList<DeprecatedParamRule>()
        @JvmField
        val deprecatedEventNames = HashSet<String>()

        @JvmStatic
        fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
            if (ClassGuard.isDisabled(DeprecatedEventFilter::class.java)) {
                return
            } else {
                try {
                    if (!enabled) {
                        return
                    }

                    // Removing through the iterator lets the list shrink during the walk. For
                    // example, [a, b, a] with a deprecated becomes [b].
                    var itr: MutableIterator<AppEvent> = events.iterator()
                    while (itr.hasNext()) {
                        var event = itr.next()
                        if (deprecatedEventNames.contains(event.name)) {
                            itr.remove()
                        }
                    }

                } catch (e: Throwable) {
                    ClassGuard.handleError(e, DeprecatedEventFilter::class.java)
                }
            }
        }
    }
}
