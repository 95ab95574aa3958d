/*
 * Keeps an in-memory copy of per-event restriction rules read from the app settings'
 * restrictive-data JSON. loadRestrictiveParams parses that JSON and rebuilds both
 * restrictiveEvents and processEventNames, and getRestrictiveParam then looks up one parameter's
 * value for an event name; until a load succeeds, lookups return null. Both methods return early
 * when ClassGuard reports this object disabled.
 */
package app.eventconfig

import guard.ClassGuard
import org.json.JSONObject
import sdkconfig.SdkSettings
import sdkcore.AppSettingsManager
import sdkcore.JsonUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object EventRestrictionCache
{
    var enabled = false

    // Holds only events whose JSON entry carried a restrictive_param object.
    val restrictiveEvents = ArrayList<RestrictiveEvent>()

    val processEventNames = CopyOnWriteArraySet<String>()

    fun getRestrictiveParam(eventName: String, restrictiveParamKey: String): String?
    {
        if (ClassGuard.isDisabled(this)) return null
        try
        {
            // Iterating a copy keeps the loop apart from a later clear or add on the shared list.
            val restrictiveEventCopy = ArrayList(restrictiveEvents)
            for (event in restrictiveEventCopy)
            {
                if (event == null)
                    continue
                if (eventName == event.eventName)
                {
                    for (key in event.restrictiveParams.keys)
                    {
                        if (restrictiveParamKey == key)
                            return event.restrictiveParams[key]
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
        catch (throwable: Throwable)
        {
            ClassGuard.handleThrowable(throwable, this)
        }
        return null
    }

    fun loadRestrictiveParams()
    {
        if (ClassGuard.isDisabled(this)) return
        try
        {
            val appSettings = AppSettingsManager.querySettings(SdkSettings.getAppId(), false) ?: return

            val restrictiveEventsJSONString = appSettings.restrictiveDataJson
            // A null or empty string returns before anything is cleared, so the previously loaded
            // rules stay in place.
            if (restrictiveEventsJSONString == null || restrictiveEventsJSONString.isEmpty()) return

            val restrictiveEventsJson = JSONObject(restrictiveEventsJSONString)

            // Clearing happens only after the JSON parsed, so malformed JSON keeps the old cache;
            // a failure later in the loop leaves just the entries added so far.
            restrictiveEvents.clear()

            //extracts processName events
            processEventNames.clear()

            val iterator = restrictiveEventsJson.keys()
            while (iterator.hasNext())
            {
                val key = iterator.next()
                val `object` = restrictiveEventsJson.getJSONObject(key)
                if (`object` != null)
                {
                    val jsonObject = `object`.optJSONObject("restrictive_param")

                    val restrictiveEvent = RestrictiveEvent()
                    restrictiveEvent.eventName = key

                    restrictiveEvent.restrictiveParams = HashMap()
                    if (jsonObject != null)
                    {
                        // For {"purchase":{"restrictive_param":{"k":"v"}}},
                        // getRestrictiveParam("purchase", "k") then returns "v".
                        restrictiveEvent.restrictiveParams = JsonUtils.toHashMap(jsonObject)!!
                        restrictiveEvents.add(restrictiveEvent)
                    }

                    // An entry with only process_event_name lands in processEventNames but not in
                    // restrictiveEvents.
                    if (`object`.has("process_event_name"))
                        processEventNames.add(key)
                }
            }
        }
        catch (e: Exception)
        {
        }
        catch (throwable: Throwable)
        {
            ClassGuard.handleThrowable(throwable, this)
        }
    }
}
