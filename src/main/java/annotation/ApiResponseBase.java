/*
 * Abstract base that implements Responsible and declares only a no-argument constructor.
 */
package annotation;

import com.brivoro.drive.api.interfaces.Responsible;

public abstract class ApiResponseBase implements Responsible {
    public ApiResponseBase() {}
}
