/*
 * Contract for an exchange request body carrying a single token string.
 */
package com.brivoro.auth.api.interfaces.exchange.request;

public interface ExchangeBodyRequestable {
    String getToken();

    void setToken(String s);
}
