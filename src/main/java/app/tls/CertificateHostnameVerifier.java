/*
 * Checks that a TLS server certificate belongs to the hostname being connected to. An IP-literal
 * hostname is compared only against the certificate's IP subject alternative names. Any other
 * hostname is lowercased and matched against each DNS name through matchDomain, which allows a
 * single leading wildcard label. Only when the certificate lists no DNS names at all is the
 * subject's common name parsed out of the distinguished name and matched the same way. The session
 * entry point uses the first peer certificate and treats an SSLException as a failed match.
 */
package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import x500.DistinguishedNameParser;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * The class has no instance fields, so one shared instance can serve every connection.
     */
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();
    public static final Pattern ipAddressPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    // Subject alternative name types: 7 = IP address, 2 = DNS name
    public static ArrayList allSubjectAltNames(X509Certificate certificate) {
        // IP addresses come first in the combined list and DNS names follow; the list is sized
        // exactly for both.
        List ipAddresses = getSubjectAltNames(certificate, 7);
        List dnsNames = getSubjectAltNames(certificate, 2);
        ArrayList result = new ArrayList(dnsNames.size() + ipAddresses.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    /**
     * Returns the value of every subject alternative name of the given type, skipping entries that
     * are too short, untyped or null-valued. A certificate with no such extension, or one that
     * fails to parse, yields an empty list instead of an exception.
     */
    public static List getSubjectAltNames(X509Certificate certificate, int type) {
        Integer entryType;
        ArrayList result = new ArrayList();
        try {
            Collection subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.EMPTY_LIST;
            }
            Iterator it = subjectAlternativeNames.iterator();
            while (it.hasNext()) {
                List entry = (List) it.next();
                if (entry != null && entry.size() >= 2 && (entryType = (Integer) entry.get(0)) != null && entryType.intValue() == type) {
                    String name = (String) entry.get(1);
                    if (name != null) {
                        result.add(name);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException unused) {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Compares a hostname with one certificate name. Null or empty input, a leading dot or a
     * trailing double dot on either side fails at once. Both sides then get a trailing dot, so
     * 'example.com' and 'example.com.' compare equal. Only the pattern is lowercased here, so the
     * hostname must already be lowercase when it is passed in.
     */
    public static boolean matchDomain(String hostname, String pattern) {
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            if (!hostname.endsWith(".")) {
                hostname = hostname + '.';
            }
            if (!pattern.endsWith(".")) {
                pattern = pattern + '.';
            }
            String lowerPattern = pattern.toLowerCase(Locale.US);
            if (!lowerPattern.contains("*")) {
                return hostname.equals(lowerPattern);
            }
            // A wildcard counts only as a leading '*.' with no other '*' (42 is the code of '*'),
            // and never as the bare '*.'. The hostname must also be at least as long as the
            // pattern, so '*.example.com' cannot match 'example.com' itself.
            if (lowerPattern.startsWith("*.") && lowerPattern.indexOf(42, 1) == -1 && hostname.length() >= lowerPattern.length() && !"*.".equals(lowerPattern)) {
                String suffix = lowerPattern.substring(1);
                if (hostname.endsWith(suffix)) {
                    int prefixLength = hostname.length() - suffix.length();
                    // The part covered by '*' must contain no dot (46 is '.'), so it spans exactly
                    // one label. For '*.example.com.' the suffix is '.example.com.':
                    // 'a.example.com.' leaves the prefix 'a' and matches, while 'a.b.example.com.'
                    // leaves 'a.b' and fails.
                    return prefixLength <= 0 || hostname.lastIndexOf(46, prefixLength + (-1)) == -1;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public static boolean verify(String hostname, X509Certificate certificate) {
        // IP literals never fall back to the common name; equalsIgnoreCase lets IPv6 hex digits
        // match in either case.
        if (ipAddressPattern.matcher(hostname).matches()) {
            List ipAddresses = getSubjectAltNames(certificate, 7);
            int size = ipAddresses.size();
            for (int i = 0; i < size; i++) {
                if (hostname.equalsIgnoreCase((String) ipAddresses.get(i))) {
                    return true;
                }
            }
            return false;
        }
        String lowerHostname = hostname.toLowerCase(Locale.US);
        List dnsNames = getSubjectAltNames(certificate, 2);
        int dnsCount = dnsNames.size();
        // Becomes true as soon as the certificate has any DNS name, whether or not that name
        // matches.
        boolean hasDnsNames = false;
        for (int i = 0; i < dnsCount; i++) {
            hasDnsNames = true;
            if (matchDomain(lowerHostname, (String) dnsNames.get(i))) {
                return true;
            }
        }
        // A certificate whose DNS names all fail to match is rejected here without the subject
        // being examined.
        if (!hasDnsNames) {
            // Without DNS names, fall back to the common name of the subject
            X500Principal principal = certificate.getSubjectX500Principal();
            DistinguishedNameParser parser = new DistinguishedNameParser(principal, 1);
            // The cursor fields are reset and the character buffer is loaded from the DN text, so
            // parsing starts at the first character.
            parser.pos = 0;
            parser.beg = 0;
            parser.end = 0;
            parser.cur = 0;
            String dn = parser.dn;
            parser.chars = dn.toCharArray();
            // Reads the DN one attribute at a time, taking each value in one of three forms, and
            // stops at the first attribute whose type is 'cn' in any letter case.
            String attributeType = parser.nextAttributeType();
            String commonName = null;
            if (attributeType != null) {
                while (true) {
                    int pos = parser.pos;
                    int length = parser.length;
                    if (pos != length) {
                        char first = parser.chars[pos];
                        String value = "";
                        // For a quoted value, characters up to the closing quote are copied down
                        // in place at end, which never passes pos, and backslash escapes are
                        // resolved by getEscaped; spaces after the closing quote are skipped.
                        if (first == '\"') {
                            int start = pos + 1;
                            parser.pos = start;
                            parser.beg = start;
                            parser.end = start;
                            while (true) {
                                int current = parser.pos;
                                if (current != length) {
                                    char[] chars = parser.chars;
                                    char ch = chars[current];
                                    if (ch == '\"') {
                                        parser.pos = current + 1;
                                        while (true) {
                                            int next = parser.pos;
                                            if (next >= length || parser.chars[next] != ' ') {
                                                break;
                                            }
                                            parser.pos = next + 1;
                                        }
                                        value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                        break;
                                    } else {
                                        if (ch == '\\') {
                                            chars[parser.end] = parser.getEscaped();
                                        } else {
                                            chars[parser.end] = ch;
                                        }
                                        parser.pos++;
                                        parser.end++;
                                    }
                                } else {
                                    // Running out of characters before the closing quote makes the
                                    // DN malformed; neither verify method catches this
                                    // IllegalStateException.
                                    throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                                }
                            }
                        } else if (first == '#') {
                            // A hex value needs at least four characters after the '#'. It runs to
                            // the next space or to a '+', ',' or ';', and A to F are lowercased in
                            // place as it goes.
                            if (pos + 4 < length) {
                                parser.beg = pos;
                                parser.pos = pos + 1;
                                while (true) {
                                    int current = parser.pos;
                                    if (current != length) {
                                        char[] chars = parser.chars;
                                        char ch = chars[current];
                                        if (ch != '+' && ch != ',' && ch != ';') {
                                            if (ch == ' ') {
                                                parser.end = current;
                                                parser.pos = current + 1;
                                                while (true) {
                                                    int next = parser.pos;
                                                    if (next >= length || parser.chars[next] != ' ') {
                                                        break;
                                                    }
                                                    parser.pos = next + 1;
                                                }
                                                break;
                                            } else {
                                                if (ch >= 'A' && ch <= 'F') {
                                                    chars[current] = (char) (ch + ' ');
                                                }
                                                parser.pos++;
                                            }
                                        } else {
                                            parser.end = current;
                                            break;
                                        }
                                    } else {
                                        parser.end = current;
                                        break;
                                    }
                                }
                                int hexLength = parser.end - parser.beg;
                                // The length includes the '#', so it must be odd and at least 5,
                                // which means an even number of hex digits, at least four; '#0c0d'
                                // passes and '#0c0' fails.
                                if (hexLength < 5 || (hexLength & 1) == 0) {
                                    throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                                }
                                byte[] bytes = new byte[hexLength / 2];
                                int hexPos = parser.beg + 1;
                                int byteIndex = 0;
                                while (byteIndex < bytes.length) {
                                    bytes[byteIndex] = (byte) parser.getByte(hexPos);
                                    byteIndex++;
                                    hexPos += 2;
                                }
                                // The value kept is the '#'-prefixed hex text with lowercase
                                // digits, so a hex-encoded common name is matched as that text.
                                value = new String(parser.chars, parser.beg, hexLength);
                            } else {
                                throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                            }
                        } else if (first != '+' && first != ',' && first != ';') {
                            parser.beg = pos;
                            parser.end = pos;
                            while (true) {
                                int current = parser.pos;
                                if (current >= length) {
                                    value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break;
                                }
                                char[] chars = parser.chars;
                                char ch = chars[current];
                                // Spaces need lookahead: cur marks where the run of spaces began
                                // and the run is copied. If the value ends right after the run,
                                // the run is cut off; otherwise it stays as inner spacing, so 'a b
                                // ,o' gives 'a b'.
                                if (ch != ' ') {
                                    // A ';' ends the value just as ',' and '+' do, and a backslash
                                    // escape is resolved in place by getEscaped.
                                    if (ch != ';') {
                                        if (ch == '\\') {
                                            int at = parser.end;
                                            parser.end = at + 1;
                                            chars[at] = parser.getEscaped();
                                            parser.pos++;
                                            continue;
                                        }
                                        if (ch != '+' && ch != ',') {
                                            chars[parser.end] = ch;
                                            parser.pos++;
                                            parser.end++;
                                            continue;
                                        }
                                    }
                                    value = new String(chars, parser.beg, parser.end - parser.beg);
                                    break;
                                }
                                parser.cur = parser.end;
                                parser.pos++;
                                int spaceAt = parser.end;
                                parser.end = spaceAt + 1;
                                chars[spaceAt] = ' ';
                                while (true) {
                                    int next = parser.pos;
                                    if (next >= length || parser.chars[next] != ' ') {
                                        break;
                                    }
                                    char[] buffer = parser.chars;
                                    int at = parser.end;
                                    parser.end = at + 1;
                                    buffer[at] = ' ';
                                    parser.pos++;
                                }
                                char following;
                                if (parser.pos == length || (following = parser.chars[parser.pos]) == ',' || following == '+' || following == ';') {
                                    value = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                                    break;
                                }
                            }
                        }
                        // Values of other attributes are parsed only to step past them.
                        if ("cn".equalsIgnoreCase(attributeType)) {
                            commonName = value;
                            break;
                        }
                        // Reaching the end of the DN without a cn attribute leaves commonName
                        // null, so the match fails.
                        int separatorPos = parser.pos;
                        if (separatorPos >= parser.length) {
                            break;
                        }
                        char separator = parser.chars[separatorPos];
                        // After a value, any character other than ',', ';' or '+' makes the DN
                        // malformed, and so does a separator that is not followed by an attribute
                        // type.
                        if (separator == ',' || separator == ';' || separator == '+') {
                            parser.pos++;
                            attributeType = parser.nextAttributeType();
                            if (attributeType == null) {
                                throw new IllegalStateException("Malformed DN: ".concat(dn));
                            }
                        } else {
                            throw new IllegalStateException("Malformed DN: ".concat(dn));
                        }
                    } else {
                        break;
                    }
                }
            }
            // The common name goes through the same matchDomain rules, wildcard included.
            if (commonName != null) {
                return matchDomain(lowerHostname, commonName);
            }
        }
        return false;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Only the first peer certificate is checked, which is the peer's own certificate
            // under the SSLSession contract. An unverified peer raises SSLPeerUnverifiedException,
            // a subclass of SSLException, and the method then returns false.
            return verify(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
