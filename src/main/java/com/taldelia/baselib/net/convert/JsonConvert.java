/*
 * OkGo converter that turns an OkHttp response body into a typed object. It picks the decoding
 * path from the Type or Class given to the constructor or, failing both, from a subclass's generic
 * argument. String, JSONObject and JSONArray targets are built from the raw body text. Other
 * targets are read by Gson through a JsonReader over the body's character stream. A BaseModel
 * result is also checked for status "200"; any other number becomes a ServerStateException, and a
 * non-numeric status is reported as 412.
 */
package com.taldelia.baselib.net.convert;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.taldelia.baselib.net.model.BaseModel;
import com.taldelia.baselib.net.model.SimpleModel;
// The app's ServerStateException (code() and JSON text).
import com.taldelia.shihuatong.base.net.ServerStateException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描    述：json转换
 */
public class JsonConvert<T> implements Converter<T> {

    /**
     * Target type. When it is null, clazz is used, or else the superclass's type argument, which
     * is then cached here.
     */
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (type == null) {
            if (clazz == null) {
                // 获取泛型类型
                Type genType = getClass().getGenericSuperclass();
                // The no-arg constructor needs a subclass such as new JsonConvert<Foo>(){}. For a
                // direct instance the generic superclass is Object, not a ParameterizedType, and
                // this cast throws ClassCastException.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return convertWithClass(response, clazz);
            }
        }

        // For example, BaseModel<User> takes the parameterized branch, User.class the class
        // branch, and a type variable or other Type the generic fallback.
        if (type instanceof ParameterizedType) {
            return convertWithParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return convertWithClass(response, (Class<?>) type);
        } else {
            return convertWithType(response, type);
        }
    }

    private T convertWithClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // These three targets read the whole body with string(). Malformed text for JSONObject or
        // JSONArray throws org.json's JSONException.
        if (rawType == String.class) {
            //noinspection unchecked
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            //noinspection unchecked
            return (T) new JSONArray(body.string());
        } else {
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    private T convertWithType(Response response, Type n) {
        if (n == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, n);
        response.close();
        return t;
    }

    private T convertWithParameterizedType(Response response, ParameterizedType type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                   // 泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0];              // 泛型的参数
        // Any generic type other than BaseModel, for example List<User>, goes to Gson whole, with
        // no status check.
        if (rawType != BaseModel.class) {
            T t = Convert.fromJson(jsonReader, type);
            response.close(); // 手动关闭，防止下次网络请求，response依然还占用。
            return t;
        } else {
            // For BaseModel<Void>, the body is read as SimpleModel and converted with
            // toBaseModelResponse.
            if (typeArgument == Void.class) {
                SimpleModel simpleModel = Convert.fromJson(jsonReader, SimpleModel.class);
                response.close();
                BaseModel res = simpleModel.toBaseModelResponse();
                String status = res.getStatus();
                try {
                    // The status is text: "200" returns the model, "500" throws with status "500",
                    // and null or "ok" makes parseInt throw NumberFormatException, which is
                    // rethrown with status 412.
                    if (200 != Integer.parseInt(status)) {
                        throw new ServerStateException(res.getMessage(), status, null);
                    }
                    return (T) res;
                } catch (NumberFormatException exception) {
                    throw new ServerStateException(res.getMessage(), String.valueOf(412), null);
                }
            } else {
                // Gson binds the type argument into the model, and the status rule is the same as
                // above.
                BaseModel baseModel = Convert.fromJson(jsonReader, type);
                response.close();
                String status = baseModel.getStatus();
                try {
                    if (200 != Integer.parseInt(status)) {
                        throw new ServerStateException(baseModel.getMessage(), status, null);
                    }
                    return (T) baseModel;
                } catch (NumberFormatException exception) {
                    throw new ServerStateException(baseModel.getMessage(), String.valueOf(412), null);
                }
            }
        }

    }

}
