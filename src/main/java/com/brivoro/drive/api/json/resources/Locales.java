/*
 * Groups one text entry per language, with seven fixed language slots under their own JSON keys
 * and a map for any other key. Jackson reads each known key into its LocaleItem field and
 * everything else into the extra-key map. Writing emits the non-null slots in the listed order,
 * then the extra keys. Equals and hashCode name the seven slots and the map explicitly and in the
 * same order, which keeps the two consistent.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null slots are omitted, so a group with only en set writes a single key plus any extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "en",
    "es",
    "ja",
    "ko",
    "ru",
    "zh_CN",
    "zh_TW"
})
public class Locales {

    @JsonProperty("en")
    private LocaleItem en;
    @JsonProperty("es")
    private LocaleItem es;
    @JsonProperty("ja")
    private LocaleItem ja;
    @JsonProperty("ko")
    private LocaleItem ko;
    @JsonProperty("ru")
    private LocaleItem ru;
    // The JSON key keeps its underscore while the Java name drops it; the annotation carries the
    // mapping, and the same holds for zh_TW below.
    @JsonProperty("zh_CN")
    private LocaleItem zhCN;
    @JsonProperty("zh_TW")
    private LocaleItem zhTW;
    // Holds keys for languages without a slot; for example, a JSON key fr lands here and is
    // written back out unchanged.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<java.lang.String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        // The same instance is equal to itself without any field checks.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here; an instance of a
        // subclass passes this check.
        if ((other instanceof Locales) == false) {
            return false;
        }
        Locales rhs = ((Locales) other);
        // Each slot is compared with its counterpart: null matches only null, and other values are
        // compared with equals. The extra-key maps are compared last, and any mismatch makes the
        // result false.
        return new EqualsBuilder().append(en, rhs.en).append(es, rhs.es).append(ja, rhs.ja).append(ko, rhs.ko).append(ru, rhs.ru).append(zhCN, rhs.zhCN).append(zhTW, rhs.zhTW).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The en
     */
    @JsonProperty("en")
    public LocaleItem getEn() {
        return en;
    }

    /**
     * 
     * @return
     *     The es
     */
    @JsonProperty("es")
    public LocaleItem getEs() {
        return es;
    }

    /**
     * 
     * @return
     *     The ja
     */
    @JsonProperty("ja")
    public LocaleItem getJa() {
        return ja;
    }

    /**
     * 
     * @return
     *     The ko
     */
    @JsonProperty("ko")
    public LocaleItem getKo() {
        return ko;
    }

    /**
     * 
     * @return
     *     The ru
     */
    @JsonProperty("ru")
    public LocaleItem getRu() {
        return ru;
    }

    /**
     * 
     * @return
     *     The zhCN
     */
    @JsonProperty("zh_CN")
    public LocaleItem getZhCN() {
        return zhCN;
    }

    /**
     * 
     * @return
     *     The zhTW
     */
    @JsonProperty("zh_TW")
    public LocaleItem getZhTW() {
        return zhTW;
    }

    @Override
    public int hashCode() {
        // Appends the same eight values, in the same order, as equals, so equal objects always
        // give equal hashes.
        return new HashCodeBuilder().append(en).append(es).append(ja).append(ko).append(ru).append(zhCN).append(zhTW).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param en
     *     The en
     */
    @JsonProperty("en")
    public void setEn(LocaleItem en) {
        this.en = en;
    }

    /**
     * 
     * @param es
     *     The es
     */
    @JsonProperty("es")
    public void setEs(LocaleItem es) {
        this.es = es;
    }

    /**
     * 
     * @param ja
     *     The ja
     */
    @JsonProperty("ja")
    public void setJa(LocaleItem ja) {
        this.ja = ja;
    }

    /**
     * 
     * @param ko
     *     The ko
     */
    @JsonProperty("ko")
    public void setKo(LocaleItem ko) {
        this.ko = ko;
    }

    /**
     * 
     * @param ru
     *     The ru
     */
    @JsonProperty("ru")
    public void setRu(LocaleItem ru) {
        this.ru = ru;
    }

    /**
     * 
     * @param zhCN
     *     The zh_CN
     */
    @JsonProperty("zh_CN")
    public void setZhCN(LocaleItem zhCN) {
        this.zhCN = zhCN;
    }

    /**
     * 
     * @param zhTW
     *     The zh_TW
     */
    @JsonProperty("zh_TW")
    public void setZhTW(LocaleItem zhTW) {
        this.zhTW = zhTW;
    }

    @Override
    public String toString() {
        // The reflective text uses Java field names, so zh_CN appears there as zhCN.
        return ToStringBuilder.reflectionToString(this);
    }

}
