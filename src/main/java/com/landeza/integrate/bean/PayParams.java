/*
 * Plain holder filled by the game through setters: nothing is checked or converted, so null, empty
 * or odd values reach QUICKSDK.pay exactly as set. Text fields start null and count starts at 0.
 */
package com.landeza.integrate.bean;

/**
 * An order that the game hands to ZYSDK.startPay.
 */
public class PayParams {
    /**
     * The game's own order id; neither its presence nor its uniqueness is checked here.
     */
    private String orderId;
    private String serverId;
    private String roleId;
    private String roleLevel;
    private String roleName;
    /**
     * Kept as text, so "6" and "six" are stored alike; any parsing is left to whoever reads it.
     */
    private String money;
    private String coinType;
    private String productId;
    private String productName;
    private String productDesc;
    private String oExInfo;
    private String rExInfo;
    /**
     * A primitive, so it reads 0 until setCount is called.
     */
    private int count;
    private String notifyUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return null;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleVIPLevel() {
        return null;
    }

    public String getRoleBalance() {
        return null;
    }

    public String getRoleParty() {
        return null;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
