/*
 * Immutable key made of a campaign id, a campaign version and a creative id. equals accepts only
 * another CcId whose three ints all match, and hashCode mixes them with the multiplier 31, so
 * equal keys hash alike in hash maps and sets.
 */
package app.campaign;

public final class CcId {
    public final int campaignId;
    public final int campaignVersion;
    public final int creativeId;

    public CcId(int campaignId, int campaignVersion, int creativeId) {
        this.campaignId = campaignId;
        this.campaignVersion = campaignVersion;
        this.creativeId = creativeId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CcId.class != obj.getClass()) {
            return false;
        }
        CcId ccId = (CcId) obj;
        if (this.campaignId != ccId.campaignId || this.campaignVersion != ccId.campaignVersion
                || this.creativeId != ccId.creativeId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For campaignId 1, version 2 and creative 3 this gives (1*31+2)*31+3 = 1026; the int
        // arithmetic wraps silently on overflow.
        return ((this.campaignId * 31) + this.campaignVersion) * 31 + this.creativeId;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CcId{campaignId=");
        sb.append(this.campaignId);
        sb.append(", campaignVersion=");
        sb.append(this.campaignVersion);
        sb.append(", creativeId=");
        return android.support.v4.media.a_2.n(sb, this.creativeId, '}');
    }
}
