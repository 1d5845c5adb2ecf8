/*
 * Serializable item of a Merchant, carried inside the list that ConfirmOrderUI receives; that
 * screen reads name, id, number and paidPrice.
 */
package cdv.kaixian.mobilestation.data;

import java.io.Serializable;

/**
 * 订单中的一件商品
 */
public class Merchandise implements Serializable {

    private int id;
    private String imgUrl;
    private String name;
    /**
     * Quantity as text; it must parse as a BigDecimal, e.g. "2", for the order total.
     */
    private String number;
    private String shopPrice;
    /**
     * Unit price charged, also parsed as a BigDecimal for the total.
     */
    private String paidPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }
}
