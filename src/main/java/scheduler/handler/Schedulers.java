/*
 * Holds one shared HandlerScheduler, taken from SchedulerHolder when the class loads. A null
 * there, or any Throwable while reading it, is rethrown through ExceptionUtils.wrap, which fails
 * class initialization.
 */
package scheduler.handler;

import tasks.TaskScheduler;

import util.ExceptionUtils;

public abstract class Schedulers {
    public static final HandlerScheduler scheduler;
    
     static {
        HandlerScheduler initializedScheduler;
        try {
            initializedScheduler = SchedulerHolder.scheduler;
            if (initializedScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable throwable) {
            throw ExceptionUtils.wrap(throwable);
        }
        scheduler = initializedScheduler;
    }
    
    public static TaskScheduler getScheduler() {
        HandlerScheduler scheduler1 = scheduler;
        // The field is final and the initializer has already rejected null, so this branch is not
        // reached once the class has loaded.
        if (scheduler1 != null) {
            return scheduler1;
        } else {
            throw new NullPointerException("scheduler == null");
        }
    }
}
