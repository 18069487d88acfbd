package com.taldelia.shihuatong.model;

/**
 * A first-level product of the product list; select is set on the client.
 */
public class ProductHelperModel {
    private String name;
    /**
     * select has only a getter and is false by default.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
