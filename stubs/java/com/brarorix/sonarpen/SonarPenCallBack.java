// Stands in for the SonarPen SDK's callback interface (com.brarorix.sonarpen, a device SDK not served
// here). The SDK reports pen state changes through it; 2 and 3 are the connected states.
package com.brarorix.sonarpen;

public interface SonarPenCallBack {
    void onStateChange(int state);
}
