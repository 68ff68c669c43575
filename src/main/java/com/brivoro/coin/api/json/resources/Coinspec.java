/*
 * Describes one purchasable coin pack as exchanged in JSON: coin and bonus-coin counts, price and
 * price tier, product ID, display title and three notes, sort order, coin type and a campaign
 * validity in minutes. Every numeric value is a boxed Long, so a missing key stays null and is
 * omitted again on output under NON_NULL instead of being written as 0. Jackson fills the twelve
 * named properties through their annotated setters and sends any other key to the extra map, which
 * the any-getter writes after them. equals, hashCode and toString all derive from the same twelve
 * fields plus that map.
 */
package com.brivoro.coin.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.json.resources.enums.CoinType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Output follows this list, not the field declaration order: numOfCoins is written first and
 * productId last, even though coinType is declared first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "numOfCoins",
        "title",
        "ordering",
        "price",
        "note2",
        "coinType",
        "note1",
        "priceTier",
        "validMinutes",
        "numOfBonusCoins",
        "note3",
        "productId"
})
@SuppressWarnings("all")
public class Coinspec {

    /**
     * コインタイプ
     */
    @JsonProperty("coinType")
    private CoinType coinType;
    /**
     * メモ1
     */
    @JsonProperty("note1")
    private String note1;
    /**
     * メモ2
     */
    @JsonProperty("note2")
    private String note2;
    /**
     * メモ3
     */
    @JsonProperty("note3")
    private String note3;
    /**
     * ボーナスコイン数
     */
    @JsonProperty("numOfBonusCoins")
    private Long numOfBonusCoins;
    /**
     * コイン数
     */
    @JsonProperty("numOfCoins")
    private Long numOfCoins;
    /**
     * ソート順
     */
    @JsonProperty("ordering")
    private Long ordering;
    /**
     * 値段
     */
    @JsonProperty("price")
    private Long price;
    /**
     * 価格ティア
     */
    @JsonProperty("priceTier")
    private Long priceTier;
    /**
     * プロダクトID
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * コインパックのラベル
     */
    @JsonProperty("title")
    private String title;
    /**
     * キャンペーンの有効時間(分)
     */
    @JsonProperty("validMinutes")
    private Long validMinutes;
    // Receives any key outside the twelve declared properties. It is never reassigned, so it is
    // empty rather than null when the input had no such keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Coinspec() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Coinspec)) {
            return false;
        }
        Coinspec rhs = ((Coinspec) other);
        // Each of the twelve fields and the extra map must match. Long and String values are
        // compared with equals, so two packs whose price is 100 in distinct Long objects are still
        // equal, while a pack with price null differs from one with price 0.
        return new EqualsBuilder().append(numOfCoins, rhs.numOfCoins).append(title, rhs.title).append(ordering, rhs.ordering).append(price, rhs.price).append(note2, rhs.note2).append(coinType, rhs.coinType).append(note1, rhs.note1).append(priceTier, rhs.priceTier).append(validMinutes, rhs.validMinutes).append(numOfBonusCoins, rhs.numOfBonusCoins).append(note3, rhs.note3).append(productId, rhs.productId).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; callers that add entries change what is serialized and what equals
        // compares.
        return this.additionalProperties;
    }

    /**
     * コインタイプ
     */
    @JsonProperty("coinType")
    public CoinType getCoinType() {
        return coinType;
    }

    /**
     * メモ1
     */
    @JsonProperty("note1")
    public String getNote1() {
        return note1;
    }

    /**
     * メモ2
     */
    @JsonProperty("note2")
    public String getNote2() {
        return note2;
    }

    /**
     * メモ3
     */
    @JsonProperty("note3")
    public String getNote3() {
        return note3;
    }

    /**
     * ボーナスコイン数
     */
    @JsonProperty("numOfBonusCoins")
    public Long getNumOfBonusCoins() {
        // Returns null when the key was absent. A caller adding this value to getNumOfCoins must
        // handle null first, since unboxing null throws NullPointerException.
        return numOfBonusCoins;
    }

    /**
     * コイン数
     */
    @JsonProperty("numOfCoins")
    public Long getNumOfCoins() {
        return numOfCoins;
    }

    /**
     * ソート順
     */
    @JsonProperty("ordering")
    public Long getOrdering() {
        // Holds the raw sort value only; this class never sorts, so ordering a list of packs is
        // left to the caller.
        return ordering;
    }

    /**
     * 値段
     */
    @JsonProperty("price")
    public Long getPrice() {
        // price and priceTier are independent Longs: setting one does not change or check the
        // other.
        return price;
    }

    /**
     * 価格ティア
     */
    @JsonProperty("priceTier")
    public Long getPriceTier() {
        return priceTier;
    }

    /**
     * プロダクトID
     */
    @JsonProperty("productId")
    public String getProductId() {
        return productId;
    }

    /**
     * コインパックのラベル
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * キャンペーンの有効時間(分)
     */
    @JsonProperty("validMinutes")
    public Long getValidMinutes() {
        // The value passes through unchanged: 90 is read and written as the number 90, with no
        // conversion to hours or to a date.
        return validMinutes;
    }

    @Override
    public int hashCode() {
        // Appends the same thirteen values as equals, so packs that are equal under equals always
        // share a hash code.
        return new HashCodeBuilder().append(numOfCoins).append(title).append(ordering).append(price).append(note2).append(coinType).append(note1).append(priceTier).append(validMinutes).append(numOfBonusCoins).append(note3).append(productId).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // When an unknown key repeats, HashMap.put keeps only the last value.
        this.additionalProperties.put(name, value);
    }

    /**
     * コインタイプ
     */
    @JsonProperty("coinType")
    public void setCoinType(CoinType coinType) {
        this.coinType = coinType;
    }

    /**
     * メモ1
     */
    @JsonProperty("note1")
    public void setNote1(String note1) {
        this.note1 = note1;
    }

    /**
     * メモ2
     */
    @JsonProperty("note2")
    public void setNote2(String note2) {
        this.note2 = note2;
    }

    /**
     * メモ3
     */
    @JsonProperty("note3")
    public void setNote3(String note3) {
        this.note3 = note3;
    }

    /**
     * ボーナスコイン数
     */
    @JsonProperty("numOfBonusCoins")
    public void setNumOfBonusCoins(Long numOfBonusCoins) {
        this.numOfBonusCoins = numOfBonusCoins;
    }

    /**
     * コイン数
     */
    @JsonProperty("numOfCoins")
    public void setNumOfCoins(Long numOfCoins) {
        this.numOfCoins = numOfCoins;
    }

    /**
     * ソート順
     */
    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    /**
     * 値段
     */
    @JsonProperty("price")
    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * 価格ティア
     */
    @JsonProperty("priceTier")
    public void setPriceTier(Long priceTier) {
        this.priceTier = priceTier;
    }

    /**
     * プロダクトID
     */
    @JsonProperty("productId")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * コインパックのラベル
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * キャンペーンの有効時間(分)
     */
    @JsonProperty("validMinutes")
    public void setValidMinutes(Long validMinutes) {
        this.validMinutes = validMinutes;
    }

    @Override
    public String toString() {
        // reflectionToString lists every field, including the extra map, and prints coinType
        // through its toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
