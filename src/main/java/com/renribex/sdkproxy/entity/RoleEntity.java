/*
 * Role details parsed by Gson; GameApiTest shows sdkReport passing all five to the SDK, and later
 * payments carrying the role id, name and server fields.
 */
package com.renribex.sdkproxy.entity;

/**
 * 游戏上报的角色信息
 */
public class RoleEntity {
    private String level;
    private String roleid;
    private String rolename;
    private String serverid;
    private String servername;

    public String getLevel() {
        return level;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }
}
