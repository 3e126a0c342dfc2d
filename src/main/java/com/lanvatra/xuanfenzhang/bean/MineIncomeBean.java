/*
 * Holds the mine page's earnings as strings: total, today, transPond and balance. The getters
 * return them unchanged, so any arithmetic needs parsing first.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：我的-收益
 */
public class MineIncomeBean {

    private String totalEarnings;
    private String todayEarnings;
    private String transPondEarnings;
    private String balance;

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public String getTodayEarnings() {
        return todayEarnings;
    }

    public String getTransPondEarnings() {
        return transPondEarnings;
    }

    public String getBalance() {
        return balance;
    }
}
