/*
 * Jackson holder for a reply body: a list of OnetimeProduct and one SubscriptionProduct, plus a
 * map for every other key. Reading fills the declared fields through their setters and routes
 * unmatched keys to setAdditionalProperty. Writing emits the declared fields in the listed order,
 * skips nulls, and appends the map entries.
 */
package com.brivoro.extstore.api.json.receipts.google.put.response;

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

/**
 * Response body for the Receipts Google Put API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "onetimeProducts",
    "subscriptionProduct"
})
public class ReceiptsGooglePutResponseBody {

    @JsonProperty("onetimeProducts")
    private List<OnetimeProduct> onetimeProducts = new ArrayList<OnetimeProduct>();
    @JsonProperty("subscriptionProduct")
    private SubscriptionProduct subscriptionProduct;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsGooglePutResponseBody) == false) {
            return false;
        }
        ReceiptsGooglePutResponseBody rhs = ((ReceiptsGooglePutResponseBody) other);
        // List equality is element by element and order-sensitive, so the same products in a
        // different order make two bodies unequal.
        return new EqualsBuilder().append(this.onetimeProducts, rhs.onetimeProducts).append(this.subscriptionProduct, rhs.subscriptionProduct).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("onetimeProducts")
    public List<OnetimeProduct> getOnetimeProducts() {
        // Returns the stored list itself; adding to it changes this body directly.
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
        // Keeps the given reference, replacing the initial empty list; a null argument leaves the
        // field null, and the key is then omitted on output.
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
