/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant): the states of a
 * SmartRefreshLayout, reported to its header and footer through onStateChanged. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
