// Stand-in for QuickSDK (a sign-in and billing SDK that cannot be had here): only what the game SDK calls.
package com.quicksdk.entity;

public class OrderInfo {
    public String cpOrderID = "";
    public String goodsID = "";
    public String goodsName = "";
    public String goodsDesc = "";
    public int count;
    public double amount;
    public String extrasParams = "";
}
