package app.ui;

/**
 * Implemented by the activity hosting CommentStampFragment (the comment screen); a stamp tapped in
 * the picker is sent through that activity.
 */
public interface CommentStampCallback {
}
