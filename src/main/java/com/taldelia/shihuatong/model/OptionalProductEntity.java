/*
 * Adapts product channels to the sectioned list entity of BaseRecyclerViewAdapterHelper, as either
 * a header row or an item row.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class OptionalProductEntity extends SectionEntity<OptionalProductBean> {

    public OptionalProductEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OptionalProductEntity(OptionalProductBean optionalProductBean) {
        super(optionalProductBean);
    }
}
