/*
 * One line of a coin statement: title, date, coin count, deposit and distribute amounts, coin
 * type, sales type and in/out type, plus a map for unknown keys. Jackson fills the eight named
 * properties through their setters and routes any other key to setAdditionalProperty. Output
 * follows the declared property order, omits nulls and writes the extras last. Nothing here links
 * the values to each other; for example, inOutType and salesType are not checked against each
 * other, so callers get exactly what the JSON carried. equals, hashCode and toString cover the
 * eight fields and the extra map.
 */
package com.brivoro.coin.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.json.resources.enums.CoinType;
import com.brivoro.coin.api.json.resources.enums.InOutType;
import com.brivoro.coin.api.json.resources.enums.SalesType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * numOfCoins is written first and inOutType last, independent of the order in which the fields are
 * declared below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "numOfCoins",
        "title",
        "distribute",
        "coinType",
        "deposit",
        "date",
        "salesType",
        "inOutType"
})
@SuppressWarnings("all")
public class History {

    /**
     * コインタイプ
     */
    @JsonProperty("coinType")
    private CoinType coinType;
    /**
     * 明細の日付
     */
    @JsonProperty("date")
    private Date date;
    // deposit, distribute and numOfCoins are separate Longs with no validation or relation
    // enforced here; any of them is null when its key was absent.
    @JsonProperty("deposit")
    private Long deposit;
    @JsonProperty("distribute")
    private Long distribute;
    /**
     * 明細の種類を表す文字列 （IO = 入出金、WD = 引出）
     */
    @JsonProperty("inOutType")
    private InOutType inOutType;
    @JsonProperty("numOfCoins")
    private Long numOfCoins;
    /**
     * 明細の売上区分を表す文字列 （S = 購入、T = 払い戻し、R = 振り分け、N = 未定、ST = デフォルトコイン付与、SI = 招待特典付与、SC = カメストアキャンペーン、SD = デバッグ用）
     */
    @JsonProperty("salesType")
    private SalesType salesType;
    /**
     * 明細のタイトル （例：コイン購入、コイン払出 など）
     */
    @JsonProperty("title")
    private String title;
    // Collects keys beyond the eight declared ones; it is empty rather than null when there are
    // none.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public History() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof History)) {
            return false;
        }
        History rhs = ((History) other);
        // date is compared with Date.equals, so two lines with the same millisecond timestamp
        // match. Any difference in the eight fields or in the extra map makes them unequal.
        return new EqualsBuilder().append(numOfCoins, rhs.numOfCoins).append(title, rhs.title).append(distribute, rhs.distribute).append(coinType, rhs.coinType).append(deposit, rhs.deposit).append(date, rhs.date).append(salesType, rhs.salesType).append(inOutType, rhs.inOutType).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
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
     * 明細の日付
     */
    @JsonProperty("date")
    public Date getDate() {
        // Returns the stored Date instance itself. No @JsonFormat is applied, so its JSON form
        // depends on how the ObjectMapper is configured.
        return date;
    }

    @JsonProperty("deposit")
    public Long getDeposit() {
        return deposit;
    }

    @JsonProperty("distribute")
    public Long getDistribute() {
        return distribute;
    }

    /**
     * 明細の種類を表す文字列 （IO = 入出金、WD = 引出）
     */
    @JsonProperty("inOutType")
    public InOutType getInOutType() {
        return inOutType;
    }

    @JsonProperty("numOfCoins")
    public Long getNumOfCoins() {
        return numOfCoins;
    }

    /**
     * 明細の売上区分を表す文字列 （S = 購入、T = 払い戻し、R = 振り分け、N = 未定、ST = デフォルトコイン付与、SI = 招待特典付与、SC = カメストアキャンペーン、SD = デバッグ用）
     */
    @JsonProperty("salesType")
    public SalesType getSalesType() {
        return salesType;
    }

    /**
     * 明細のタイトル （例：コイン購入、コイン払出 など）
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine values that equals compares, so equal lines always hash alike.
        return new HashCodeBuilder().append(numOfCoins).append(title).append(distribute).append(coinType).append(deposit).append(date).append(salesType).append(inOutType).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // When a key appears twice, HashMap.put keeps only the last value.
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
     * 明細の日付
     */
    @JsonProperty("date")
    public void setDate(Date date) {
        this.date = date;
    }

    @JsonProperty("deposit")
    public void setDeposit(Long deposit) {
        this.deposit = deposit;
    }

    @JsonProperty("distribute")
    public void setDistribute(Long distribute) {
        this.distribute = distribute;
    }

    /**
     * 明細の種類を表す文字列 （IO = 入出金、WD = 引出）
     */
    @JsonProperty("inOutType")
    public void setInOutType(InOutType inOutType) {
        this.inOutType = inOutType;
    }

    @JsonProperty("numOfCoins")
    public void setNumOfCoins(Long numOfCoins) {
        this.numOfCoins = numOfCoins;
    }

    /**
     * 明細の売上区分を表す文字列 （S = 購入、T = 払い戻し、R = 振り分け、N = 未定、ST = デフォルトコイン付与、SI = 招待特典付与、SC = カメストアキャンペーン、SD = デバッグ用）
     */
    @JsonProperty("salesType")
    public void setSalesType(SalesType salesType) {
        this.salesType = salesType;
    }

    /**
     * 明細のタイトル （例：コイン購入、コイン払出 など）
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints all fields through reflection; date and the enum values appear in their toString
        // forms.
        return ToStringBuilder.reflectionToString(this);
    }

}
