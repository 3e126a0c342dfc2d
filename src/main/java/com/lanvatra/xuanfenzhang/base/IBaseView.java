package com.lanvatra.xuanfenzhang.base;

/**
 * Description：View 标记接口
 */
public interface IBaseView {
}
