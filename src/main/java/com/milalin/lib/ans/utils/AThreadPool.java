/*
 * Runs library work on three single-thread executors: one for the init task and settings work, one
 * for general tasks and one for background tasks. Until the init task submitted through
 * executeCallable finishes with a non-null result, tasks given to enqueueRunnable and
 * enqueueBackground are buffered, up to 100 each. Once ready is set, the next enqueue call first
 * hands the buffered tasks to its executor, then the new one. Each executor has one thread, so its
 * tasks run one at a time in submission order.
 */
package com.milalin.lib.ans.utils;

import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AThreadPool {

    // 多线程动态调用队列，自间隔动态调用任务列表
    private static LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();
    // 多线程动态调用的同步锁定资源
    private static final byte[] pendingLock = new byte[1];
    // 多线程动态调用允许的最大缓存的runnable数量
    private static final int maxPendingTasks = 100;

    // 空闲的,次级动态调用队列
    private static LinkedList<Runnable> secondaryPendingTasks = new LinkedList<Runnable>();
    // 空闲的,次级动态调用的锁定资源
    private static final byte[] secondaryPendingLock = new byte[1];


    // 一个Callable 线程池
    private static ExecutorService callableExecutor = Executors
            .newSingleThreadExecutor();
    // 一个Runnable
    private static ExecutorService runnableExecutor = Executors
            .newSingleThreadExecutor();
    // 次级的空闲线程池
    private static ExecutorService secondaryExecutor = Executors
            .newSingleThreadExecutor();
    // 记录是否初始化执行任务成功的标志
    private static volatile boolean ready = false;

    /**
     * 执行初始化任务，成功完成后标记为就绪。
     */
    public static void executeCallable(final Callable callable) {
        // Callable 在主队列中排队，加这里一个FutureTask，方便判定执行状态
        FutureTask task = new FutureTask<Boolean>(callable) {
            // Called once the task finishes. get() rethrows the callable's failure and
            // booleanValue throws on a null result; either case is caught and leaves ready false,
            // so a later executeCallable can try again.
            @Override
            protected void done() {
                try {
                    get().booleanValue();
                    // 标记就绪，之后入队的任务会先执行等待队列中的任务
                    ready = true;
                } catch (Throwable t) {
                    ExceptionUtil.handleException(t);
                }
            }
        };

        // 未就绪时才执行
        if (!ready) {
            // Once ready, further init tasks are dropped, so only the first successful one counts.
            callableExecutor.execute(task);
        }
    }

    public static void execute(Runnable run) {
        // Not gated by ready: runs on the init thread after any init task queued before it.
        callableExecutor.execute(run);
    }

    /**
     * 启动线程执行后返回结果，该过程为同步阻塞过程，线程内的异常会被处理并返回 null
     */
    public static Object executeBlocking(final Callable callable) {
        // Blocks the caller until the task finishes. It must not be called from a task on the
        // callable executor, because that single thread would then wait on itself.
        FutureTask task = new FutureTask<Object>(callable);
        // Callable 在主队列中排队，加这里一个FutureTask，方便判定执行状态
        callableExecutor.execute(task);
        // 等待结果
        Object result = null;
        // The loop repeats only if get() was interrupted before the task ended; a failed task
        // counts as done, so its error is handled and null is returned.
        while (!task.isDone() && !task.isCancelled()) {
            try {
                result = task.get();
            } catch (Throwable t) {
                ExceptionUtil.handleException(t);
            }
        }
        return result;
    }

    /**
     * 动态添加多线程任务
     */
    public static void enqueueRunnable(Runnable run) {
        // Buffered tasks move only when a call arrives after ready is set; the flag change alone
        // does not run them.
        if (ready) {
            // 如果有等待队列中的任务，先收集执行执行这些任务
            try {
                // The unlocked size check skips locking when nothing is buffered; it is repeated
                // under the lock before draining.
                if (pendingTasks.size() > 0) {
                    synchronized (pendingLock) {
                        if (pendingTasks.size() > 0) {
                            for (Runnable t : pendingTasks) {
                                runnableExecutor.execute(t);
                            }
                            pendingTasks.clear();
                        }
                    }
                }
            } catch (Throwable t) {
                ExceptionUtil.handleException(t);
            }

            // 等待队列中的任务执行完，再执行动态新添加进去的
            runnableExecutor.execute(run);

        } else {
            // 未准备好的状态时，将任务放入队列
            synchronized (pendingLock) {
                // At most 100 tasks are kept; the 101st and later are discarded without notice.
                if (pendingTasks.size() < maxPendingTasks) {
                    pendingTasks.add(run);
                }
            }
        }
    }

    /**
     * 空闲状态的次线程调用
     */
    public static void enqueueBackground(Runnable run) {
        // Same scheme as enqueueRunnable, with its own buffer, lock and executor.
        if (ready) {
            // 如果有等待队列中的任务，先收集执行执行这些任务
            try {
                if (secondaryPendingTasks.size() > 0) {
                    synchronized (secondaryPendingLock) {
                        if (secondaryPendingTasks.size() > 0) {
                            for (Runnable t : secondaryPendingTasks) {
                                secondaryExecutor.execute(t);
                            }
                            secondaryPendingTasks.clear();
                        }
                    }
                }
            } catch (Throwable t) {
                ExceptionUtil.handleException(t);
            }

            // 等待队列中的任务执行完，再执行动态新添加进去的
            secondaryExecutor.execute(run);

        } else {
            // 未准备好的状态时，将任务放入队列
            synchronized (secondaryPendingLock) {
                if (secondaryPendingTasks.size() < maxPendingTasks) {
                    secondaryPendingTasks.add(run);
                }
            }
        }
    }

}
