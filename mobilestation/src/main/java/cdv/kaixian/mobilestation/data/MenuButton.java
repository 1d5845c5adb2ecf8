/*
 * Filled by field name from a menu entry; the grid reads name and icon.
 */
package cdv.kaixian.mobilestation.data;

/**
 * 首页九宫格按钮
 */
public class MenuButton {

    public String type;
    public String id;
    public String name;
    public String catid;
    public String icon;
}
