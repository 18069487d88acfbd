/* Stand-in for Umeng share (com.umeng.socialize): the DingTalk share result activity; with no DingTalk here it just closes. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
