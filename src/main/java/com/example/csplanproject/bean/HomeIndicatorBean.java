/*
 * Holds the state of one home indicator item: an int image value, a flag for whether tips are
 * shown, which starts false, and a flag for whether data exists.
 */
package com.example.csplanproject.bean;

public class HomeIndicatorBean extends BaseBean{
    private int img;
    private boolean hasTips = false; // 是否显示Tips
    private boolean hasData;

    public boolean isHasTips() {
        return hasTips;
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
