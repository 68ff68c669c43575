package com.brivoro.android.paint.tablet.api;

/**
 * ApiError
 */
public abstract class ApiError {

	/**
	 * message
	 */
	public final String message;

	/**
	 * Constructor
	 */
	public ApiError(String message) {
		// Set once at construction; subclasses provide the text.
		this.message = message;
	}

	/**
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the message with its detail; subclasses append their code or name
	 */
	public String getDescription() {
		return getMessage();
	}

	/**
	 * @return the message with its detail; subclasses append their code or name
	 */
	public String getErrorMessage() {
		return getDescription();
	}

}
