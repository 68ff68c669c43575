/*
 * Three-method callback: a task's start, its finish, and failure with a description.
 */
package annotation;

/**
 * タスクの結果を受け取るためのインターフェース
 *
 */
public interface PaintCallback {

	void onStart();

	void onFinish();

	void onFailure(String desc);
}
