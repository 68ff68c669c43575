package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Origin of a url: scheme, host and port
 */
public final class UrlOrigin {
    public final int kind;
    public String scheme;
    public String host;
    /**
     * Stays 0 unless assigned, so kind 1 callers must set -1 to mean no explicit port; a port of 0
     * would be appended.
     */
    public int port;

    public UrlOrigin() {
        kind = 1;
    }

    public UrlOrigin(int i, String scheme, String host) {
        kind = 0;
        port = i;
        this.scheme = scheme;
        this.host = host;
    }

    /**
     * For instances made with the no-argument constructor, builds scheme://host
     * and appends the port only when it differs from the scheme's default port.
     * @return Origin string
     */
    @Override
    public String toString() {
        switch(kind) {
            default:
            case 0:
                return super.toString();

            case 1:
            {
                final StringBuilder sb = new StringBuilder();
                sb.append(scheme);
                sb.append("://");
                // A host containing ':' is wrapped in square brackets.
                final int colonIndex = host.indexOf(':');
                final int none = -1;
                if (colonIndex != none) {
                    sb.append('[');
                    sb.append(host);
                    sb.append(']');
                } else {
                    sb.append(host);
                }

                final int HTTP = 80;
                final int HTTPS = 443;
                final int uriPort;
                if (port == -1) {
                    if (scheme.equals("http")) {
                        uriPort = HTTP;
                    } else if(scheme.equals("https")) {
                        uriPort = HTTPS;
                    } else {
                        uriPort = none;
                    }
                } else {
                    uriPort = port;
                }

                final int specifiedPort;
                if (scheme.equals("http")) {
                    specifiedPort = HTTP;
                } else if(scheme.equals("https")) {
                    specifiedPort = HTTPS;
                } else {
                    specifiedPort = none;
                }

                // A port equal to the scheme's default is left out: http with -1 or 80 gives no
                // suffix, http with 8080 appends :8080, and an unknown scheme with -1 matches none
                // and omits it.
                if (uriPort != specifiedPort) {
                    sb.append(':');
                    sb.append(uriPort);
                }

                return sb.toString();
            }
        }
    }
}
