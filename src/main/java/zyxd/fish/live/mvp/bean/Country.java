/*
 * Holds a country's name and area phone code for an index-bar list, and is Serializable so a whole
 * entry can be passed along. The isTop flag turns off both isNeedToPinyin and isShowSuspension.
 * Entries marked top therefore skip pinyin conversion and the suspension header, while all other
 * entries keep both.
 */
package zyxd.fish.live.mvp.bean;

import com.callenia.baselibrary.widget.indexbar.BaseIndexPinyinBean;

import java.io.Serializable;

public class Country extends BaseIndexPinyinBean implements Serializable {

    private String countryName;

    private String countryAreaPhone;

    /**
     * Defaults to false, so every Country is a regular indexed entry until setTop(true) is called.
     */
    private boolean isTop;

    public Country() {
        super();
    }

    public Country(String countryName, String countryAreaPhone) {
        this.countryName = countryName;
        this.countryAreaPhone = countryAreaPhone;
    }

    public String getCountryAreaPhone() {
        return countryAreaPhone;
    }

    public String getCountryName() {
        return countryName;
    }

    @Override
    public String getTarget() {
        return countryName;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setCountryAreaPhone(String countryAreaPhone) {
        this.countryAreaPhone = countryAreaPhone;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns this, so an entry can be built and marked in one expression, as in new Country(name,
     * code).setTop(true).
     */
    public Country setTop(boolean isTop) {
        this.isTop = isTop;
        return this;
    }
}
