/*
 * Carries the products returned after a receipt PUT: a list of one-time products and a single
 * subscription product, plus any unrecognized keys. Jackson populates it through the annotated
 * setters and the any-setter. On output, @JsonPropertyOrder puts onetimeProducts before
 * subscriptionProduct whatever the field order, and NON_NULL drops whichever is null. Equality and
 * hashing cover the list, the subscription and the extra map.
 */
package com.brivoro.extstore.api.json.receipts.apple.put.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.extstore.api.json.resources.OnetimeProduct;
import com.brivoro.extstore.api.json.resources.SubscriptionProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "onetimeProducts",
    "subscriptionProduct"
})
public class ReceiptsApplePutResponseBody {

    // Null when the reply has no subscriptionProduct key or holds an explicit null, and in that
    // case it is left out on serialization.
    @JsonProperty("subscriptionProduct")
    private SubscriptionProduct subscriptionProduct;
    // Starts as an empty list, so a reply without this key leaves the empty list in place. An
    // object built in code serializes it as [] unless the setter replaces it with null.
    @JsonProperty("onetimeProducts")
    private List<OnetimeProduct> onetimeProducts = new ArrayList<OnetimeProduct>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ReceiptsApplePutResponseBody() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsApplePutResponseBody) == false) {
            return false;
        }
        ReceiptsApplePutResponseBody rhs = ((ReceiptsApplePutResponseBody) other);        
        // List equality is element by element and in order, so the same products in a different
        // order make two bodies unequal.
        return new EqualsBuilder().append(onetimeProducts, rhs.onetimeProducts).append(subscriptionProduct, rhs.subscriptionProduct).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("onetimeProducts")
    public List<OnetimeProduct> getOnetimeProducts() {
        return onetimeProducts;
    }

    @JsonProperty("subscriptionProduct")
    public SubscriptionProduct getSubscriptionProduct() {
        return subscriptionProduct;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(onetimeProducts).append(subscriptionProduct).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("onetimeProducts")
    public void setOnetimeProducts(List<OnetimeProduct> onetimeProducts) {
        // Stores the given list itself, so the caller and this object share it and later edits to
        // it change equals and hashCode.
        this.onetimeProducts = onetimeProducts;
    }

    @JsonProperty("subscriptionProduct")
    public void setSubscriptionProduct(SubscriptionProduct subscriptionProduct) {
        this.subscriptionProduct = subscriptionProduct;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
