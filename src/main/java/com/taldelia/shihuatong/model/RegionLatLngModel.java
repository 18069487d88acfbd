package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Province centres read from a bundled GeoJSON-like file; centroid is [longitude, latitude].
 */
public class RegionLatLngModel {
    private List<FeaturesBean> features;

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public static class FeaturesBean {
        private String name;
        /**
         * Index 0 is longitude and index 1 latitude; swap them when building a latitude-longitude
         * pair.
         */
        private List<Double> centroid;

        public String getName() {
            return name;
        }

        public List<Double> getCentroid() {
            return centroid;
        }
    }
}
