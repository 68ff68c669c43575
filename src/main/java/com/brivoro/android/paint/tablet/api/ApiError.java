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

}
