/*
 * Flat cart line with a check flag plus nine strings: subid, unitprice, nums, specid, goodid,
 * gpic, goodname, spec_info and stock. These nine strings match ShoppingCartEntity's nested
 * ProductListBean field for field. Nothing shown converts between the two types, so a caller must
 * copy each field across.
 */
package com.entity;

public class ShoppingCarChildEntity {
    private boolean check;
    private String subid;
    private String unitprice;
    /**
     * unitprice, nums and stock are strings. Comparing a requested count with stock, as in "5"
     * against "3", means parsing both first.
     */
    private String nums;
    private String specid;
    private String goodid;
    private String gpic;
    private String goodname;
    private String spec_info;
    private String stock;

    /**
     * Named getCheck, not isCheck, so callers must use this exact name. Since the field is
     * primitive, an unset flag reads false.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getSpecid() {
        return specid;
    }

    public void setSpecid(String specid) {
        this.specid = specid;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGpic() {
        return gpic;
    }

    public void setGpic(String gpic) {
        this.gpic = gpic;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
