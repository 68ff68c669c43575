/*
 * Carries the state of one publish transaction as JSON: its ID and status, a publisher channel and
 * an initiator channel, an initiation code and three timestamps. Jackson reads the named keys into
 * typed fields, turning timestamps into Date and the status and publisher channel into their
 * enums. Any other key is kept in a map and written back out. Null fields are omitted from output,
 * and equality, hash code and text form are computed by reflection over every field.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.PublishTransactionStatus;
import com.brivoro.drive.api.json.resources.enums.PublisherChannel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 発行トランザクションの状態。
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "publisherChannel",
    "linkedAt",
    "initiationCode",
    "publishTransactionStatus",
    "initiatorChannel",
    "startedAt",
    "publishTransactionId",
    "sentAt"
})
public class PublishTransaction {

    // Plain text; nothing here checks its format.
    @JsonProperty("initiationCode")
    private String initiationCode;
    // Unlike publisherChannel, this is a free string rather than an enum, so any text value is
    // accepted on reading.
    @JsonProperty("initiatorChannel")
    private String initiatorChannel;
    // Date fields use whatever form the configured mapper uses; with Jackson's defaults they are
    // written as epoch milliseconds and read from numbers or ISO-8601 text.
    @JsonProperty("linkedAt")
    private Date linkedAt;
    // Long rather than long, so a missing ID reads as null.
    @JsonProperty("publishTransactionId")
    private Long publishTransactionId;
    @JsonProperty("publishTransactionStatus")
    private PublishTransactionStatus publishTransactionStatus;
    @JsonProperty("publisherChannel")
    private PublisherChannel publisherChannel;
    // Date is mutable, and the getters return the stored object itself, so changing a returned
    // date changes this transaction.
    @JsonProperty("sentAt")
    private Date sentAt;
    @JsonProperty("startedAt")
    private Date startedAt;
    // Collects keys that no named field claims; the any-getter writes them back after the named
    // keys.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<java.lang.String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        // All eight fields and the extra-key map must match; dates compare by their millisecond
        // value through Date.equals.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The initiationCode
     */
    @JsonProperty("initiationCode")
    public String getInitiationCode() {
        return initiationCode;
    }

    /**
     * 
     * @return
     *     The initiatorChannel
     */
    @JsonProperty("initiatorChannel")
    public String getInitiatorChannel() {
        return initiatorChannel;
    }

    /**
     * 
     * @return
     *     The linkedAt
     */
    @JsonProperty("linkedAt")
    public Date getLinkedAt() {
        // Returns the stored reference, so callers share this Date with the transaction.
        return linkedAt;
    }

    /**
     * 
     * @return
     *     The publishTransactionId
     */
    @JsonProperty("publishTransactionId")
    public Long getPublishTransactionId() {
        return publishTransactionId;
    }

    /**
     * 
     * @return
     *     The publishTransactionStatus
     */
    @JsonProperty("publishTransactionStatus")
    public PublishTransactionStatus getPublishTransactionStatus() {
        return publishTransactionStatus;
    }

    /**
     * 
     * @return
     *     The publisherChannel
     */
    @JsonProperty("publisherChannel")
    public PublisherChannel getPublisherChannel() {
        return publisherChannel;
    }

    /**
     * 
     * @return
     *     The sentAt
     */
    @JsonProperty("sentAt")
    public Date getSentAt() {
        return sentAt;
    }

    /**
     * 
     * @return
     *     The startedAt
     */
    @JsonProperty("startedAt")
    public Date getStartedAt() {
        return startedAt;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; altering a stored Date after hashing changes the hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        // A repeated key keeps only its last value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param initiationCode
     *     The initiationCode
     */
    @JsonProperty("initiationCode")
    public void setInitiationCode(String initiationCode) {
        this.initiationCode = initiationCode;
    }

    /**
     * 
     * @param initiatorChannel
     *     The initiatorChannel
     */
    @JsonProperty("initiatorChannel")
    public void setInitiatorChannel(String initiatorChannel) {
        this.initiatorChannel = initiatorChannel;
    }

    /**
     * 
     * @param linkedAt
     *     The linkedAt
     */
    @JsonProperty("linkedAt")
    public void setLinkedAt(Date linkedAt) {
        // Stores the caller's Date reference, so later changes the caller makes to that object
        // show up here.
        this.linkedAt = linkedAt;
    }

    /**
     * 
     * @param publishTransactionId
     *     The publishTransactionId
     */
    @JsonProperty("publishTransactionId")
    public void setPublishTransactionId(Long publishTransactionId) {
        this.publishTransactionId = publishTransactionId;
    }

    /**
     * 
     * @param publishTransactionStatus
     *     The publishTransactionStatus
     */
    @JsonProperty("publishTransactionStatus")
    public void setPublishTransactionStatus(PublishTransactionStatus publishTransactionStatus) {
        this.publishTransactionStatus = publishTransactionStatus;
    }

    /**
     * 
     * @param publisherChannel
     *     The publisherChannel
     */
    @JsonProperty("publisherChannel")
    public void setPublisherChannel(PublisherChannel publisherChannel) {
        this.publisherChannel = publisherChannel;
    }

    /**
     * 
     * @param sentAt
     *     The sentAt
     */
    @JsonProperty("sentAt")
    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    /**
     * 
     * @param startedAt
     *     The startedAt
     */
    @JsonProperty("startedAt")
    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

}
