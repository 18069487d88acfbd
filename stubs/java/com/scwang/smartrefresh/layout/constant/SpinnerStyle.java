/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant): how a header or
 * footer moves: Translate slides in with the content, FixedBehind stays put behind the content and
 * is uncovered as the content moves away. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    FixedBehind
}
