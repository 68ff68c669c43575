/*
 * Carries the JSON body of a draftcomics update request: title, description and the default canvas
 * and rendition settings, each a plain field that Jackson binds to the key of the same name. A
 * caller sets only the values to change; fields left null are dropped from the output, so setting
 * just the title to "A" yields {"title":"A"}. Known keys are written in the listed order, and
 * unknown keys read from JSON go into a map that is written back out. Equality, hashing and text
 * form come from reflection over all fields, that map included.
 */
package com.brivoro.drive.api.json.draftcomics.update.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.update.request.ContainersUpdateBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.ComicRulerType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionLayout;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * draftcomics の update リクエストのボディ
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "defaultColorMode",
    "defaultDPI",
    "description",
    "title",
    "renditionOrientation",
    "defaultUnit",
    "comicRulerType",
    "defaultWidth",
    "defaultHeight",
    "renditionSpread",
    "defaultRenditionFirstPageSpread",
    "renditionLayout",
    "defaultBackgroundColor",
    "pageProgressionDirection"
})
public class DraftcomicsUpdateRequestBody implements ContainersUpdateBodyRequestable
{

    /**
     * 色の種類
     * 
     */
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;

    /**
     * 解像度
     * 
     */
    @JsonProperty("defaultDPI")
    private Long defaultDPI;

    /**
     * 説明
     * 
     */
    @JsonProperty("description")
    private String description;

    /**
     * タイトル
     * 
     */
    @JsonProperty("title")
    private String title;

    /**
     * 向き
     * 
     */
    @JsonProperty("renditionOrientation")
    private RenditionOrientation renditionOrientation;

    /**
     * キャンバスのデフォルト単位
     * 
     */
    @JsonProperty("defaultUnit")
    private DefaultUnit defaultUnit;

    /**
     * ルーラーの種類
     * 
     */
    @JsonProperty("comicRulerType")
    private ComicRulerType comicRulerType;

    /**
     * キャンバスのデフォルトの幅
     * 
     */
    @JsonProperty("defaultWidth")
    private Long defaultWidth;

    /**
     * キャンバスのデフォルトの高さ
     * 
     */
    @JsonProperty("defaultHeight")
    private Long defaultHeight;

    /**
     * Rendition spread (Spread属性)
     * 
     */
    @JsonProperty("renditionSpread")
    private RenditionSpread renditionSpread;

    /**
     * 表紙ページのデフォルトの見開き属性
     * 
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;

    /**
     * コンテンツレイアウト (Layout属性)
     * 
     */
    @JsonProperty("renditionLayout")
    private RenditionLayout renditionLayout;

    /**
     * 新しく作るページの背景色
     * 
     */
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;

    /**
     * コンテンツの見開き順 (PageProgressionDirection属性)
     * 
     */
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    // Receives every key that is not a listed property when JSON is read, through
    // setAdditionalProperty. Its entries are written as top-level keys after the listed ones,
    // through getAdditionalProperties. It starts empty, so by default nothing extra is written.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 色の種類
     * 
     * @return
     *     The defaultColorMode
     */
    @Override
    @JsonProperty("defaultColorMode")
    public DefaultColorMode getDefaultColorMode() {
        return defaultColorMode;
    }

    /**
     * 色の種類
     * 
     * @param defaultColorMode
     *     The defaultColorMode
     */
    @Override
    @JsonProperty("defaultColorMode")
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    /**
     * 解像度
     * 
     * @return
     *     The defaultDPI
     */
    @Override
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    /**
     * 解像度
     * 
     * @param defaultDPI
     *     The defaultDPI
     */
    @Override
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        // A Long rather than a long lets null mean the key is not sent, while 0 is a real value
        // and is written as 0.
        this.defaultDPI = defaultDPI;
    }

    /**
     * 説明
     * 
     * @return
     *     The description
     */
    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * 説明
     * 
     * @param description
     *     The description
     */
    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        // Null leaves the key out because of the class-level NON_NULL rule, so this class has no
        // way to send an explicit JSON null for description.
        this.description = description;
    }

    /**
     * タイトル
     * 
     * @return
     *     The title
     */
    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * タイトル
     * 
     * @param title
     *     The title
     */
    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 向き
     * 
     * @return
     *     The renditionOrientation
     */
    @JsonProperty("renditionOrientation")
    public RenditionOrientation getRenditionOrientation() {
        // This accessor pair, and those for comicRulerType, renditionSpread,
        // defaultRenditionFirstPageSpread, renditionLayout and pageProgressionDirection, carry no
        // @Override. The compiler therefore does not tie them to ContainersUpdateBodyRequestable,
        // though Jackson still binds them through @JsonProperty.
        return renditionOrientation;
    }

    /**
     * 向き
     * 
     * @param renditionOrientation
     *     The renditionOrientation
     */
    @JsonProperty("renditionOrientation")
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
        this.renditionOrientation = renditionOrientation;
    }

    /**
     * キャンバスのデフォルト単位
     * 
     * @return
     *     The defaultUnit
     */
    @Override
    @JsonProperty("defaultUnit")
    public DefaultUnit getDefaultUnit() {
        return defaultUnit;
    }

    /**
     * キャンバスのデフォルト単位
     * 
     * @param defaultUnit
     *     The defaultUnit
     */
    @Override
    @JsonProperty("defaultUnit")
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        // Stored as given; defaultWidth and defaultHeight are not converted when the unit changes.
        this.defaultUnit = defaultUnit;
    }

    /**
     * ルーラーの種類
     * 
     * @return
     *     The comicRulerType
     */
    @JsonProperty("comicRulerType")
    public ComicRulerType getComicRulerType() {
        return comicRulerType;
    }

    /**
     * ルーラーの種類
     * 
     * @param comicRulerType
     *     The comicRulerType
     */
    @JsonProperty("comicRulerType")
    public void setComicRulerType(ComicRulerType comicRulerType) {
        // Stored as given; ruler type, unit and DPI are not checked against one another in this
        // class.
        this.comicRulerType = comicRulerType;
    }

    /**
     * キャンバスのデフォルトの幅
     * 
     * @return
     *     The defaultWidth
     */
    @Override
    @JsonProperty("defaultWidth")
    public Long getDefaultWidth() {
        return defaultWidth;
    }

    /**
     * キャンバスのデフォルトの幅
     * 
     * @param defaultWidth
     *     The defaultWidth
     */
    @Override
    @JsonProperty("defaultWidth")
    public void setDefaultWidth(Long defaultWidth) {
        // Width and height are set independently. Nothing here checks them against each other,
        // against defaultUnit or for a positive value, so a value of 0 or below is sent as given.
        this.defaultWidth = defaultWidth;
    }

    /**
     * キャンバスのデフォルトの高さ
     * 
     * @return
     *     The defaultHeight
     */
    @Override
    @JsonProperty("defaultHeight")
    public Long getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * キャンバスのデフォルトの高さ
     * 
     * @param defaultHeight
     *     The defaultHeight
     */
    @Override
    @JsonProperty("defaultHeight")
    public void setDefaultHeight(Long defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    /**
     * Rendition spread (Spread属性)
     * 
     * @return
     *     The renditionSpread
     */
    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    /**
     * Rendition spread (Spread属性)
     * 
     * @param renditionSpread
     *     The renditionSpread
     */
    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    /**
     * 表紙ページのデフォルトの見開き属性
     * 
     * @return
     *     The defaultRenditionFirstPageSpread
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    /**
     * 表紙ページのデフォルトの見開き属性
     * 
     * @param defaultRenditionFirstPageSpread
     *     The defaultRenditionFirstPageSpread
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        // Stored and sent independently of renditionSpread; nothing here reconciles the two.
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    /**
     * コンテンツレイアウト (Layout属性)
     * 
     * @return
     *     The renditionLayout
     */
    @JsonProperty("renditionLayout")
    public RenditionLayout getRenditionLayout() {
        return renditionLayout;
    }

    /**
     * コンテンツレイアウト (Layout属性)
     * 
     * @param renditionLayout
     *     The renditionLayout
     */
    @JsonProperty("renditionLayout")
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        this.renditionLayout = renditionLayout;
    }

    /**
     * 新しく作るページの背景色
     * 
     * @return
     *     The defaultBackgroundColor
     */
    @Override
    @JsonProperty("defaultBackgroundColor")
    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    /**
     * 新しく作るページの背景色
     * 
     * @param defaultBackgroundColor
     *     The defaultBackgroundColor
     */
    @Override
    @JsonProperty("defaultBackgroundColor")
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        // Kept as a free-form String; no color format is checked before it is sent.
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    /**
     * コンテンツの見開き順 (PageProgressionDirection属性)
     * 
     * @return
     *     The pageProgressionDirection
     */
    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    /**
     * コンテンツの見開き順 (PageProgressionDirection属性)
     * 
     * @param pageProgressionDirection
     *     The pageProgressionDirection
     */
    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        // Like the other setters, this only stores the value. The JSON is produced later, when the
        // body is serialized, so the last call made before serialization wins.
        this.pageProgressionDirection = pageProgressionDirection;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including null ones that the JSON output would omit, and
        // the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers every field and the extra-key map. Calling any setter or
        // setAdditionalProperty after the body is placed in a hash-based collection therefore
        // changes its hash and can make it unfindable there.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all fields by reflection, and a null field equals only null, so a body whose
        // title is null differs from one whose title is set. Passing null or an object of an
        // unrelated class gives false.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy. Entries a caller puts into it are serialized and also
        // count in equals and hashCode.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value, since HashMap.put overwrites. Listed property
        // names never reach here while reading, because Jackson binds them to their fields.
        this.additionalProperties.put(name, value);
    }

}
