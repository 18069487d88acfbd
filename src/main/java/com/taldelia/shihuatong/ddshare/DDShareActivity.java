/*
 * Empty subclass of DingCallBack, so all of its behavior comes from that class.
 */
package com.taldelia.shihuatong.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
