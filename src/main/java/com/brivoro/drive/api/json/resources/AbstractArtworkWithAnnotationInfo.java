package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Abstract artwork which contains annotation and unread annotation count information
 */
public abstract class AbstractArtworkWithAnnotationInfo
    extends AbstractArtwork
{

    /**
     * Date values are stored and returned by reference, so mutating a returned Date changes this
     * object.
     */
    @JsonProperty("lastAnnotatedAt")
    private Date lastAnnotatedAt;

    @JsonProperty("requesterAnnotationReadAt")
    private Date requesterAnnotationReadAt;

    /**
     * Boxed so a missing count stays null rather than reading as zero unread. Unboxing it to long
     * while null throws NullPointerException.
     */
    @JsonProperty("requesterNumberOfUnreadAnnotations")
    private Long requesterNumberOfUnreadAnnotations;

    /**
     * number of annotations the requester has not read
     */
    @JsonProperty("requesterNumberOfUnreadAnnotations")
    public Long getRequesterNumberOfUnreadAnnotations() {
        return requesterNumberOfUnreadAnnotations;
    }

    /**
     * number of annotations the requester has not read
     */
    @JsonProperty("requesterNumberOfUnreadAnnotations")
    public void setRequesterNumberOfUnreadAnnotations(Long requesterNumberOfUnreadAnnotations) {
        this.requesterNumberOfUnreadAnnotations = requesterNumberOfUnreadAnnotations;
    }

    /**
     * timestamp the requester last read the annotations
     */
    @JsonProperty("requesterAnnotationReadAt")
    public Date getRequesterAnnotationReadAt() {
        return requesterAnnotationReadAt;
    }

    /**
     * timestamp the requester last read the annotations
     */
    @JsonProperty("requesterAnnotationReadAt")
    public void setRequesterAnnotationReadAt(Date requesterAnnotationReadAt) {
        this.requesterAnnotationReadAt = requesterAnnotationReadAt;
    }

    /**
     * last annotated timestamp
     */
    @JsonProperty("lastAnnotatedAt")
    public Date getLastAnnotatedAt() {
        return lastAnnotatedAt;
    }

    /**
     * last annotated timestamp
     */
    @JsonProperty("lastAnnotatedAt")
    public void setLastAnnotatedAt(Date lastAnnotatedAt) {
        this.lastAnnotatedAt = lastAnnotatedAt;
    }

}
