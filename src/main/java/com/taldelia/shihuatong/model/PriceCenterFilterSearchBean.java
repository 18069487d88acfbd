/*
 * One hit of the filter search: an id, a name and a field, all text with plain getters and setters
 * and no checks. Any of them may be null until set.
 */
package com.taldelia.shihuatong.model;

/**
 * A filter option found by the price center filter search.
 */
public class PriceCenterFilterSearchBean {
    private String id;
    private String name;
    private String field;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
