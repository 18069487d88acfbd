/*
 * Static helpers over two Gson instances: a plain default Gson, built lazily through a holder
 * class, serves every fromJson and toJson call, while formatJson and toFormattedJson parse text
 * into a tree and reprint it with JsonConvertor's pretty-printing Gson. The fromJson overloads
 * pass straight through, so Gson's JsonSyntaxException and JsonIOException reach the caller. The
 * two formatting methods catch every exception instead.
 */
package com.taldelia.baselib.net.convert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    private static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * The JVM initialises this nested class, and with it the Gson, only on the first getGson call.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader paramJsonReader, Type typeOfT)
            throws JsonIOException, JsonSyntaxException {
        return (T) getGson().fromJson(paramJsonReader, typeOfT);
    }

    public static <T> T fromJson(Reader paramReader, Class<T> classOfT)
            throws JsonSyntaxException, JsonIOException {
        return (T) getGson().fromJson(paramReader, classOfT);
    }

    public static <T> T fromJson(Reader paramReader, Type typeOfT)
            throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(paramReader, typeOfT);
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return getGson().toJson(src, typeOfSrc);
    }

    /**
     * Any parse or print failure leaves res as the input string. Valid JSON comes back reprinted
     * with indentation.
     */
    public static String formatJson(String json) {
        String res = json;
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonEl = parser.parse(json);
            res = JsonConvertor.getGson().toJson(jsonEl);
        } catch (Exception e) {
            // not parseable: return the input unchanged
        }
        return res;
    }

    /**
     * The object is serialised with the default Gson first, and that text is then reformatted by
     * the pretty-printing Gson. On any exception the result is the exception's message, not JSON.
     */
    public static String toFormattedJson(Object obj) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonEl = parser.parse(toJson(obj));
            return JsonConvertor.getGson().toJson(jsonEl);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

}
