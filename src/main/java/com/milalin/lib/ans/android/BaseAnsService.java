/*
 * Passes page-tracking properties along a chain of started services. startService writes the
 * current map as JSON into the outgoing Intent under key_trackPagePropertiesJson. onStartCommand
 * reads it back through getDataFromIntent and PageInfoHelper into the map that
 * getTrackPageProperties exposes. Unlike the media browser variant, no authority is added.
 * getAuthority, getColumnId and getTrackDeviceInfoProperties stay unimplemented for subclasses.
 */
package com.milalin.lib.ans.android;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import com.milalin.lib.ans.android.pageInfo.PageInfoHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAnsService extends Service
                                     implements IPageTracker {

    /**
     * getTrackPageProperties returns this map itself, so edits made through that returned map
     * change this state.
     */
    private final Map<String, String> trackPageProperties = new HashMap<>();

    public BaseAnsService() {}

    @Override
    public IBinder onBind(Intent intent) {return null;}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getDataFromIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ComponentName startService(Intent service) {
        if (service != null) {
            // Uses the overridable getter rather than the field, so an override decides what is
            // forwarded. An empty map still travels as an empty JSON object.
            JSONObject object = new JSONObject(getTrackPageProperties());
            String trackPagePropertiesJson = object.toString();
            service.putExtra("key_trackPagePropertiesJson", trackPagePropertiesJson);
        }
        return super.startService(service);
    }

    protected void getDataFromIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String trackPagePropertiesJson = bundle.getString("key_trackPagePropertiesJson", "");
            Map<String, String> properties = PageInfoHelper.getInstance().fromJson(trackPagePropertiesJson);
            // Merges rather than replaces: keys from the Intent overwrite matching entries and
            // leave the rest in place. Only a missing Intent or extras bundle clears the map.
            if (properties != null && properties.size() > 0) {
                trackPageProperties.putAll(properties);
            }
        } else {
            trackPageProperties.clear();
        }
    }

    @Override
    public Map<String, String> getTrackPageProperties() {
        return trackPageProperties;
    }

    //////////////////////////////////////////////////////////////////////
    //                    以下可在子类中覆写
    @Override
    public String getPageId() {return "";}

    @Override
    public String getPageType() {return "100";}

    @Override
    public String getPageName() {return "";}

    @Override
    public String getChannelId() {return "";}

    @Override
    public String getObjectId() {return "";}

    @Override
    public String getUrl() {return "";}

    @Override
    public String getPageLevel() {return "0";}

    @Override
    public String getSourceType() {return "0";}

    @Override
    public String getPageStatus() {return "0";}

    @Override
    public Fragment getChildFragment() {return null;}

    @Override
    public void startUploadPageLoadEvent() {}

    @Override
    public void refreshPageInfo() {}

    @Override
    public Handler getHandler() {return null;}
}
