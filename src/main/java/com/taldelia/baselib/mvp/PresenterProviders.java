/*
 * Builds a screen's presenters by reflection, injects them into its fields, then keeps them for
 * PresenterDispatch and index lookups. inject first creates one instance of each class listed in
 * @CreatePresenter, which is also found on a superclass because the annotation is inherited. It
 * then walks the view's class chain up to Object and fills each @PresenterVariable field. The list
 * is filled only inside inject.
 */
package com.taldelia.baselib.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates the presenters named by a screen's {@link CreatePresenter} and puts them into its
 * {@link PresenterVariable} fields (those of the screen's class and its superclasses).
 */
public class PresenterProviders {

    private final List<BasePresenter> presenters = new ArrayList<>();

    /**
     * Private so that instances come only from inject.
     */
    private PresenterProviders() {
    }

    public static PresenterProviders inject(BaseMvpView view) {
        PresenterProviders providers = new PresenterProviders();
        CreatePresenter create = view.getClass().getAnnotation(CreatePresenter.class);
        if (create != null) {
            for (Class<? extends BasePresenter> cls : create.presenter()) {
                try {
                    // Each listed class needs an accessible no-argument constructor; a class
                    // listed twice yields two separate instances.
                    providers.presenters.add(cls.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create presenter " + cls.getName(), e);
                }
            }
        }
        // Fields of the view's own class are visited before those of its superclasses.
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(PresenterVariable.class) == null) {
                    continue;
                }
                // The first presenter assignable to the field's type wins: with {A.class, B.class}
                // and a field of a common supertype, the field gets the A. A field that matches
                // none is left untouched.
                for (BasePresenter presenter : providers.presenters) {
                    if (field.getType().isInstance(presenter)) {
                        try {
                            // Lets private fields be set; a denied access surfaces as
                            // IllegalStateException.
                            field.setAccessible(true);
                            field.set(view, presenter);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException("Cannot inject " + field, e);
                        }
                        break;
                    }
                }
            }
        }
        return providers;
    }

    /**
     * The presenter at the given position of {@link CreatePresenter#presenter()}, or null.
     */
    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P getPresenter(int index) {
        // With {A.class, B.class}, index 1 gives the B, while 2 or -1 gives null; the cast is
        // unchecked, so asking for the wrong type fails only where the result is assigned.
        return index >= 0 && index < presenters.size() ? (P) presenters.get(index) : null;
    }

    /**
     * Read-only view, so PresenterDispatch cannot change the list.
     */
    List<BasePresenter> getPresenters() {
        return Collections.unmodifiableList(presenters);
    }
}
