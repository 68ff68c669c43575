/*
 * Contract for an exchange response body carrying a single API key string.
 */
package com.brivoro.auth.api.interfaces.exchange.response;

public interface ExchangeBodyResponsible {
    String getApiKey();

    void setApiKey(String s);
}
