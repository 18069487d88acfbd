/* Stand-in for the GY one-key login SDK (com.g.gysdk): init settings, built with GyConfig.with(context). */
package com.g.gysdk;

import android.content.Context;

public class GyConfig {

    final GyCallBack callBack;

    private GyConfig(Builder builder) {
        this.callBack = builder.callBack;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private GyCallBack callBack;

        public Builder preLoginUseCache(boolean useCache) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder eLoginDebug(boolean debug) {
            return this;
        }

        public Builder callBack(GyCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public GyConfig build() {
            return new GyConfig(this);
        }
    }
}
