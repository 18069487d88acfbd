/*
 * Category tree node with an id, a name, an int hasSub flag and child nodes; SubProducts refers to
 * itself, so the tree can nest to any depth.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * the model of new product category
 */

public class NewProductModel {

    public long id;
    public String name;
    public int hasSub;
    public List<SubProducts> subProducts;

    public static class SubProducts {

        public long id;
        public String name;
        public int hasSub;
        public List<SubProducts> subProducts;
    }

}
