/* Stand-in for the LK map SDK's DynamicCustomStyleBean: the downloaded feature-name to layer-ids mapping, read with Gson. */
package com.lk.mapsdk.map.platform.style.customstyle;

import java.util.List;
import java.util.Map;

public class DynamicCustomStyleBean {

    private Map<String, List<String>> result;

    public Map<String, List<String>> getResult() {
        return result;
    }
}
