package app.ui;

/**
 * Implemented by the activity that hosts the material download pager. The download list pages keep
 * their host under this type while attached.
 */
public interface PagerHost {
}
