/*
 * Holds the list of modules for an index, each with ico, title, type and url strings. The outer
 * list has no null guard and reads null until setModules is called.
 */
package com.taldelia.shihuatong.model;

import com.taldelia.baselib.utils.StringUtils;

import java.util.List;

public class IndexModule {


    private List<ModulesBean> modules;

    public List<ModulesBean> getModules() {
        return modules;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getModules.
     */
    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    /**
     * Every getter goes through StringUtils.objectToString, so callers can read a missing field
     * without a null check.
     */
    public static class ModulesBean {

        private String ico;
        private String title;
        private String type;
        private String url;

        public String getIco() {
            return StringUtils.objectToString(ico);
        }

        /**
         * Setters store raw values, including null; conversion happens only when a getter reads
         * the value.
         */
        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getTitle() {
            return StringUtils.objectToString(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return StringUtils.objectToString(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return StringUtils.objectToString(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
