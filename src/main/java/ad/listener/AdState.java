/*
 * Lists the lifecycle states that an ad view reports through getState.
 */
package ad.listener;

public enum AdState {
                    NOT_LOADED,
                    LOADING,
                    LOADED,
                    CLOSED,
                    ERROR
}
