/*
 * Holds the wallet's balance, today's earnings and total amount, all strings returned unchanged by
 * the getters.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：我的钱包-收益
 */
public class MyPurseIncomeBean {

    private String balance;
    private String todayEarnings;
    private String totalAmount;

    public String getBalance() {
        return balance;
    }

    public String getTodayEarnings() {
        return todayEarnings;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
