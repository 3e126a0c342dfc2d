/*
 * Forwards register, unregister and post to the default EventBus, so every caller shares one bus;
 * a subscriber keeps receiving events until it is unregistered.
 */
package com.lanvatra.xuanfenzhang.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：EventBus 封装
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
