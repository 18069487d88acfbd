/*
 * Holds the macro data categories as a list of id-name entries; apart from setName on an entry,
 * nothing here writes any field.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The macro data categories.
 */
public class MacroDataModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
