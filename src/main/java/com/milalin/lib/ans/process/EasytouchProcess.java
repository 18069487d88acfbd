/*
 * Relays event names, page names and messages from the library to one externally set
 * ObserverListener held by a lazily created singleton. Setting a listener replaces the previous
 * one, and a null listener turns every dispatch into a no-op.
 */
package com.milalin.lib.ans.process;

public class EasytouchProcess {
    private static EasytouchProcess instance;
    private ObserverListener listener;

    public static EasytouchProcess getInstance() {
        if (instance == null) {
            synchronized (EasytouchProcess.class) {
                if (instance == null) {
                    instance = new EasytouchProcess();
                }
            }
        }
        return instance;
    }

    private EasytouchProcess() {

    }

    public void setObserverListener(ObserverListener listener) {
        this.listener = listener;
    }

    /**
     * pageName reaches the listener as its eventData argument.
     */
    public void dispatchEventData(String eventName, String pageName) {
        if (listener != null) {
            listener.onEventData(eventName, pageName);
        }
    }

    public void dispatchEvent(String params) {
        if (listener != null) {
            listener.onEvent(params);
        }
    }

    public void dispatchMessage(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
