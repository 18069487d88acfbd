/*
 * Lazily builds one shared Gson that pretty-prints, maps Java field names to
 * lower_case_with_underscores JSON names, and handles Date with Gson's DateTypeAdapter.
 */
package com.taldelia.baselib.net.convert;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;

import java.util.Date;

public class JsonConvertor {

    private static Gson gson;

    private JsonConvertor() {
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setPrettyPrinting()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        }

        return gson;
    }

}
