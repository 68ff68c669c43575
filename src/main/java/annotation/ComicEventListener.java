/*
 * Callbacks for comic events: detail loaded, create success or error, publication with id and
 * owner, failure, and closing.
 */
package annotation;

public interface ComicEventListener {
    void onClosed();

    void onFailure(String message);

    void onPublished(Long id, Long ownerId);

    void onCreateSuccess();

    void onCreateError(String message);

    void onDetailLoaded();
}
