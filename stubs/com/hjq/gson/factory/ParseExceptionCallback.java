/* Stand-in for GsonFactory (com.hjq.gson.factory, not served): only the members the app calls, on Gson. */
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told when a field, list item or map item has a JSON token that its type can't take. */
public interface ParseExceptionCallback {
    void onParseObjectException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);

    void onParseListItemException(TypeToken<?> typeToken, String fieldName, JsonToken listItemJsonToken);

    void onParseMapItemException(TypeToken<?> typeToken, String fieldName, String mapItemKey,
                                 JsonToken mapItemJsonToken);
}
