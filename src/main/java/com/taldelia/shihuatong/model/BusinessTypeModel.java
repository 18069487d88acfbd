package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The business types of a breed.
 */
public class BusinessTypeModel {
    /**
     * A public field with no copy, so every holder of this model shares the same list.
     */
    public List<BusinessTypeBean> businessList;
}
