/*
 * Serializable poster record with half, full and custom picture strings, a name, an id and a sort
 * value; each accessor reads or writes its field with no checks.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;


/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * fields changes it.
 */
public class ArticlePosterBean implements Serializable {
    private String halfPicture;
    private String name;
    private String fullPicture;
    private String customPicture;
    private int id;
    /**
     * id and sort default to 0 when not set; no code in this class orders anything by sort.
     */
    private int sort;

    public ArticlePosterBean() {
    }

    /**
     * Sets only fullPicture; the other strings stay null and both ints stay 0.
     */
    public ArticlePosterBean(String fullPicture) {
        this.fullPicture = fullPicture;
    }

    public String getHalfPicture() {
        return halfPicture;
    }

    public void setHalfPicture(String halfPicture) {
        this.halfPicture = halfPicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPicture() {
        return fullPicture;
    }

    public void setFullPicture(String fullPicture) {
        this.fullPicture = fullPicture;
    }

    public String getCustomPicture() {
        return customPicture;
    }

    public void setCustomPicture(String customPicture) {

        this.customPicture = customPicture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
