/*
 * Creates a presenter and a model by reflection from the <P, M> type arguments of a screen's
 * superclass, and attaches both with the screen as view.
 */
package com.lanvatra.xuanfenzhang.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description：由子类的泛型参数 <P, M> 创建 Presenter 和 Model，并把 Model 与 View 绑到 Presenter
 */
final class MvpHelper {

    private MvpHelper() {
    }

    /**
     * 沿父类链找到第一个带两个类型参数的父类；原始类型（无类型参数）时返回 null。
     */
    @SuppressWarnings("unchecked")
    static BasePresenter create(Object view) {
        Type type = view.getClass().getGenericSuperclass();
        Class<?> cls = view.getClass();
        // Walks up until a superclass is declared with exactly two type arguments; e.g. for
        // BarActivity extends FooActivity extends BaseMvpActivity<FooPresenter, FooModel>, the
        // walk stops at FooActivity's superclass.
        while (cls != null && !(type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments().length == 2)) {
            cls = cls.getSuperclass();
            type = cls == null ? null : cls.getGenericSuperclass();
        }
        if (type == null) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        // Type variables and nested generics are not plain classes, so nothing is created.
        if (!(args[0] instanceof Class) || !(args[1] instanceof Class)) {
            return null;
        }
        try {
            // Both classes need an accessible no-arg constructor; any failure, including the view
            // cast, becomes an IllegalStateException.
            BasePresenter presenter = (BasePresenter) ((Class<?>) args[0]).newInstance();
            IBaseModel model = (IBaseModel) ((Class<?>) args[1]).newInstance();
            presenter.attach(model, (IBaseView) view);
            return presenter;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create presenter/model of " + view.getClass(), e);
        }
    }
}
