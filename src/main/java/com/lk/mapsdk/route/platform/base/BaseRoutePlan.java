/*
 * Base for route-planning requests: it holds a request's parser, listener and query parameters,
 * and supplies the network callback that carries the reply back. On success the raw JSON goes to
 * the parser. On failure the network state is wrapped into a small SDK_Search JSON, so the same
 * parser path produces an error result. Either way the listener is notified through handler.post
 * rather than called directly inside the network callback.
 */
package com.lk.mapsdk.route.platform.base;

import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkCallback;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkError;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.NetWorkConstant;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.WeakHandler;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装了路线规划服务请求的基类。
 *
 */
public abstract class BaseRoutePlan {

    /**
     * The callback reads resultParser and listener from the instance that created it, at reply
     * time, so both must be set before the request is sent.
     */
    public BaseResultParser resultParser;
    public Object listener;
    /**
     * Collects query parameters until a request is sent. LinkedHashMap keeps insertion order,
     * which fixes the order the parameters are handed to the request.
     */
    public LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    public final WeakHandler handler = new WeakHandler();

    /**
     * 网络请求结束后的回调
     *
     */
    public class RoutePlanRequestCallback implements LKNetWorkCallback<JSONObject> {

        @Override
        public void onSuccess(JSONObject response) {
            handleResponse(response);
        }

        /**
         * 失败处理
         *
         * @param error 错误信息
         */
        @Override
        public void onFailed(LKNetWorkError error) {
            notifyStateError(error.getState());
        }

        /**
         * 通报状态错误
         *
         * @param state 服务请求的状态错误
         */
        private void notifyStateError(NetWorkConstant.NetWorkResponseState state) {
            // The state's toString() value becomes the error text in the JSON. The key is the
            // "SDK_Search" that BaseResultParser checks.
            String result = "{SDK_Search:{ResponseStateError:" + state + "}}";
            try {
                // If the synthesized text fails to parse, the exception is only printed and the
                // listener is not notified.
                final BaseResult searchResult = resultParser.parseSearchResult(new JSONObject(result));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultParser.notifySearchResult(searchResult, listener);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 处理结果
         * 解析后通知给对应的监听者。
         *
         * @param response 返回结果
         */
        private void handleResponse(JSONObject response) {
            final BaseResult result = resultParser.parseSearchResult(response);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    resultParser.notifySearchResult(result, listener);
                }
            });
        }
    }
}
