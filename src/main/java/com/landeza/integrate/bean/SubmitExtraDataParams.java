/*
 * Plain holder that ZYSDK.setData hands whole to QUICKSDK; setters store values as given, with no
 * check.
 */
package com.landeza.integrate.bean;

/**
 * Role data that the game hands to ZYSDK.setData. Submit type: 1 role online, 2 role created,
 * 3 level up, 4 quit.
 */
public class SubmitExtraDataParams {
    /**
     * Levels are text, so any value passes; no range is enforced here.
     */
    private String roleLevel;
    private String roleId;
    /**
     * The server is given by name in this class.
     */
    private String serverName;
    private String roleName;
    /**
     * A primitive that reads 0 until set, and 0 is none of the four listed submit types.
     */
    private int submitType;
    private String roleVIPLevel;
    private String rExInfo;

    public String getServerId() {
        return null;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    public String getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public String getRoleBalance() {
        return null;
    }

    public String getSociety() {
        return null;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }
}
