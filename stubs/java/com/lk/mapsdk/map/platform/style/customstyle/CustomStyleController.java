/* Stand-in for the LK map SDK's CustomStyleController: applies custom feature styles to the map style. */
package com.lk.mapsdk.map.platform.style.customstyle;

import com.lk.mapsdk.map.mapapi.customstyle.LKCustomStyleOptions;

import java.util.List;

public interface CustomStyleController {

    void setCustomMapStyleData(List<LKCustomStyleOptions> optionsList);

    void destory();
}
