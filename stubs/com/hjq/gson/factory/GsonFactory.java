/* Stand-in for GsonFactory (com.hjq.gson.factory, not served): only the members the app calls, on Gson. */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One shared Gson that tolerates values of the wrong JSON type: such a value parses as null (a
 * primitive field keeps its default) and the ParseExceptionCallback is told, instead of the whole
 * parse failing.
 */
public final class GsonFactory {
    private static volatile Gson sGson;
    private static volatile ParseExceptionCallback sCallback;

    private GsonFactory() {
    }

    public static void setParseExceptionCallback(ParseExceptionCallback callback) {
        sCallback = callback;
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory()).create();
                }
            }
        }
        return sGson;
    }

    private static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (JsonElement.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    String path = in.getPath();
                    JsonToken token = in.peek();
                    JsonElement element = JsonParser.parseReader(in);
                    try {
                        return delegate.fromJsonTree(element);
                    } catch (RuntimeException e) {
                        ParseExceptionCallback callback = sCallback;
                        if (callback != null && path.endsWith("]")) {
                            callback.onParseListItemException(type, path, token);
                        } else if (callback != null) {
                            // Map entries also land here and are reported as object errors, so
                            // onParseMapItemException is never called in this stub, unlike
                            // GsonFactory, which reports map items through it.
                            callback.onParseObjectException(type, path, token);
                        }
                        return null;
                    }
                }
            };
        }
    }
}
