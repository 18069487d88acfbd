/*
 * Named field entry with a boxed checked flag that may be null.
 */
package com.taldelia.shihuatong.model;

public class PriceCenterConfigModel {
    public String name;
    public String field;
    public Boolean checked;
}
