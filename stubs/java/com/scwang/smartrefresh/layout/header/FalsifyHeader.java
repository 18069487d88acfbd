/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.header): a header that draws
 * nothing; pulling down past the default trigger distance still refreshes. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class FalsifyHeader extends InternalAbstract implements RefreshHeader {

    public FalsifyHeader(Context context) {
        this(context, null);
    }

    public FalsifyHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
