/*
 * Runtime exception that carries a server status code and the raw decoded JSON next to its
 * message, so that onError can choose what to show for each code.
 */
package com.taldelia.shihuatong.base.net;

/**
 * 描述：异常类
 */

public class ServerStateException extends RuntimeException {

    private static final long serialVersionUID = 752814449633319899L;

    /**
     * getMessage reads this field instead of the superclass message, so the no-argument and
     * Throwable-only constructors give a null message.
     */
    private String message;
    private String code;
    private String jsonStr;

    public ServerStateException() {
        super();
    }

    public ServerStateException(String message) {
        super(message);
        this.message = message;
    }

    public ServerStateException(String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
    }

    public ServerStateException(Throwable throwable) {
        super(throwable);
    }

    /**
     * The only constructor that sets code and jsonStr; with the others, code() and getJsonStr()
     * return null.
     */
    public ServerStateException(String message, String code, String jsonStr) {
        super(message);
        this.code = code;
        this.message = message;
        this.jsonStr = jsonStr;
    }

    public String code() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public String getJsonStr() {
        return this.jsonStr;
    }
}
