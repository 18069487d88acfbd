/*
 * Carries page-tracking properties from one service start to the next, for a media browser
 * service. startService writes the current property map as JSON into the outgoing Intent under
 * key_trackPagePropertiesJson. On the receiving side, onStartCommand calls getDataFromIntent,
 * which parses that JSON through PageInfoHelper, stamps it with this service's authority and
 * merges it into the shared map. The page getters return constant defaults for subclasses to
 * override. getTrackDeviceInfoProperties and the browser callbacks are left to concrete
 * subclasses.
 */
package com.milalin.lib.ans.android;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.service.media.MediaBrowserService;

import androidx.fragment.app.Fragment;

import com.milalin.lib.ans.android.pageInfo.PageInfoHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAnsMediaBrowserService extends MediaBrowserService
                                                 implements IPageTracker {

    /**
     * getTrackPageProperties returns this live map directly, so a caller that edits the returned
     * map changes this state.
     */
    private final Map<String, String> trackPageProperties = new HashMap<>();

    public BaseAnsMediaBrowserService() {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getDataFromIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ComponentName startService(Intent service) {
        if (service != null) {
            // Serializes whatever getTrackPageProperties returns, so a subclass override decides
            // what the started service receives. An empty map still travels as an empty JSON
            // object.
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
            // Only a non-null, non-empty parse result is stamped with the authority and merged.
            // Incoming keys overwrite matching entries and leave the others in place. Only a null
            // Intent or one without extras clears the map.
            if (properties != null && properties.size() > 0) {
                properties.put("authority", getAuthority());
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
    public String getAuthority() {return "";}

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
    public String getColumnId() {return "";}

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
