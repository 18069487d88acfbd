/*
 * Nests the quotes as oil, then its current list of CurrentBean entries; each level stays null
 * unless filled.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The current crude oil and exchange quotes.
 */
public class OilCurrentModel {
    private OilBean oil;

    public OilBean getOil() {
        return oil;
    }

    public static class OilBean {
        private List<CurrentBean> current;

        public List<CurrentBean> getCurrent() {
            return current;
        }
    }
}
