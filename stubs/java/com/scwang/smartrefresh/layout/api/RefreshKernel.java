/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api): the layout's services
 * offered to its header and footer. */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    /** The layout fills the area uncovered behind this header or footer with the color. */
    RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor);
}
