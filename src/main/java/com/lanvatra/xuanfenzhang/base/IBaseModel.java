package com.lanvatra.xuanfenzhang.base;

/**
 * Description：Model 标记接口
 */
public interface IBaseModel {
}
