/*
 * Describes the page as a tree. Plates hold columns, columns hold nests, and each nest lists its
 * graphics and interactors, with each graphic listing its tabs. A renderer walks the tree in that
 * order, and since any list can be null, each level needs a null check before iterating.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Layout of the comprehensive analysis page: plates, each with columns of nested blocks that
 * name their charts (graphics with tabs) and filters (interactors).
 */
public class ComprehensiveAnalysisLayoutModel {
    private List<PlatesBean> plates;

    public List<PlatesBean> getPlates() {
        return plates;
    }

    public static class PlatesBean {
        private String name;
        private List<ColumnsBean> columns;

        public String getName() {
            return name;
        }

        public List<ColumnsBean> getColumns() {
            return columns;
        }

        /**
         * A column carries only its nests and has no name of its own.
         */
        public static class ColumnsBean {
            private List<NestsBean> nests;

            public List<NestsBean> getNests() {
                return nests;
            }

            public static class NestsBean {
                private String name;
                private List<GraphicsBean> graphics;
                private List<VarietyDataDetailInteractorsBean> interactors;

                public String getName() {
                    return name;
                }

                public List<GraphicsBean> getGraphics() {
                    return graphics;
                }

                public List<VarietyDataDetailInteractorsBean> getInteractors() {
                    return interactors;
                }

                /**
                 * A graphic is described only by its tabs, which use the same tab type as the
                 * variety data detail models.
                 */
                public static class GraphicsBean {
                    private List<VarietyDataDetailTabsBean> tabs;

                    public List<VarietyDataDetailTabsBean> getTabs() {
                        return tabs;
                    }
                }
            }
        }
    }
}
