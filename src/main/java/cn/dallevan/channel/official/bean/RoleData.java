/*
 * Holds one role report as a mutable bean whose setters store a value and return the same
 * instance, so a caller can chain them. Every field is a String, level and game money included, so
 * nothing here checks that they hold numbers. Only the occasion can be read back on its own; the
 * other fields come out only through toString.
 */
package cn.dallevan.channel.official.bean;

/**
 * The game's role as the channel reports it; occasion says why it is reported.
 */
public class RoleData {
    private String roleID;
    private String roleName;
    /**
     * A String, so a value such as "twelve" is accepted here and any numeric check happens
     * wherever the level is used.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String occasion;
    private String unionName;
    private String gameMoney;

    public RoleData setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public RoleData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public RoleData setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public RoleData setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public RoleData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public RoleData setOccasion(String occasion) {
        this.occasion = occasion;
        return this;
    }

    public RoleData setUnionName(String unionName) {
        this.unionName = unionName;
        return this;
    }

    public RoleData setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
        return this;
    }

    /**
     * The only getter, so occasion is the single field that other code can read without parsing
     * toString.
     */
    public String getOccasion() {
        return occasion;
    }

    @Override
    public String toString() {
        return "RoleData{roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", serverID=" + serverID + ", serverName=" + serverName + ", occasion=" + occasion
                + ", unionName=" + unionName + ", gameMoney=" + gameMoney + "}";
    }
}
