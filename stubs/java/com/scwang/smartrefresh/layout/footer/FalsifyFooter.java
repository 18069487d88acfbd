/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.footer): a footer that draws
 * nothing; pulling up past the default trigger distance still loads more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class FalsifyFooter extends InternalAbstract implements RefreshFooter {

    public FalsifyFooter(Context context) {
        this(context, null);
    }

    public FalsifyFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
