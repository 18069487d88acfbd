/* Stand-in for the WeCom SDK (com.tencent.wework.api): base of requests and responses. */
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
