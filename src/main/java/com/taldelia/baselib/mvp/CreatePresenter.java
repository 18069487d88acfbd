package com.taldelia.baselib.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenters a screen uses; PresenterProviders creates one of each, in this order
 * (getPresenter(0) is the first).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    /**
     * Subclasses of an annotated screen inherit this list unless they declare their own; the order
     * fixes getPresenter indexes, and an empty array creates no presenters.
     */
    Class<? extends BasePresenter>[] presenter();
}
