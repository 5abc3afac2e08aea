package com.example.yihe.zhuanzhuandashi.bean;

/**
 * A home menu entry: its display name and its operation type.
 */
public class MenuInforBean {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
