/*
 * Two-step job: execute does the work, then finish reports its result.
 */
package app.cloud2;

public interface Task2 {

    public void execute();

    public void finish();
}
