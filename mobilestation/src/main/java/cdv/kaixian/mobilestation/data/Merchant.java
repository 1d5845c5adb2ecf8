/*
 * Serializable group of one merchant's items, sent as a list to ConfirmOrderUI.
 */
package cdv.kaixian.mobilestation.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个商家和在它那里买的商品
 */
public class Merchant implements Serializable {

    private int id;
    private String name;
    /**
     * ConfirmOrderUI loops over this list directly, so it must be set before the merchant is sent.
     */
    private ArrayList<Merchandise> merchandises;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Merchandise> getMerchandises() {
        return merchandises;
    }

    public void setMerchandises(ArrayList<Merchandise> merchandises) {
        this.merchandises = merchandises;
    }
}
