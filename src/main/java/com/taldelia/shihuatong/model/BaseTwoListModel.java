package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of items of any type.
 */
public class BaseTwoListModel<T> {
    /**
     * Carries no page count, so the caller cannot tell from it whether more pages exist.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
