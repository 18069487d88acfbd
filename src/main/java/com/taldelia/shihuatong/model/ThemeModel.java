/*
 * Public-field holder for theme settings: a flag, two strings, a SubscribeBean of text values and
 * a TabbarItemsBean with one entry per tab. Nothing is validated or defaulted, so any field may be
 * null.
 */
package com.taldelia.shihuatong.model;

public class ThemeModel {
    public boolean springFestival;
    public String indexBanner;
    public String loginBg;

    public SubscribeBean subscribe;
    public TabbarItemsBean tabbarItems;


    public static class SubscribeBean {
        public String price;
        public String dataTerminal;
        public String visualData;

        public String year;
        public String month;
        public String day;
        public String week;
    }

    /**
     * Each of the five tab fields has its own nested type, though all five have the same normal,
     * selected and top strings.
     */
    public static class TabbarItemsBean {
        public IndexBean index;
        public SubscribeBean subscribe;
        public ProductBean product;
        public FollowBean follow;
        public MyBean my;

        public static class IndexBean {
            public String normal;
            public String selected;
            public String top;
        }

        /**
         * This is a different class from the outer ThemeModel.SubscribeBean. Inside
         * TabbarItemsBean the simple name resolves to this one, so the subscribe field above has
         * the normal, selected and top shape, not the price fields.
         */
        public static class SubscribeBean {
            public String normal;
            public String selected;
            public String top;
        }

        public static class ProductBean {
            public String normal;
            public String selected;
            public String top;
        }

        public static class FollowBean {
            public String normal;
            public String selected;
            public String top;
        }

        public static class MyBean {
            public String normal;
            public String selected;
            public String top;
        }

    }
}
