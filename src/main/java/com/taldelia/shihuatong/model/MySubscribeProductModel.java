/*
 * Only the nested Product type, with a name, carries data; the outer class has no fields.
 */
package com.taldelia.shihuatong.model;

/**
 * Subscribed products.
 */
public class MySubscribeProductModel {
    public static class Product {
        private String name;

        public String getName() {
            return name;
        }
    }
}
