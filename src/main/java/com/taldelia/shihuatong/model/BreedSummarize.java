package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The breeds shown on the map of a product page, with the time of their data.
 */
public class BreedSummarize {
    /**
     * One datetime covers the whole breed list, not each breed.
     */
    public long datetime;
    public List<BreedSummarizeModel> breedList;
}
