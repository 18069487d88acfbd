package com.taldelia.shihuatong.model;

/**
 * A breed on the map of a product page; a click opens its price center.
 */
public class BreedSummarizeModel {
    public String varietiesId;
    public String varietiesName;
    /**
     * Ids and type are text and are used together to open the breed's price center.
     */
    public String businessType;
}
