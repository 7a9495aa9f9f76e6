package it.lannorio.newsengine;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * The app as Robolectric starts it for every test (robolectric.properties). On a device the
 * manifest's androidx.startup InitializationProvider sets up WorkManager before the application's
 * onCreate; Robolectric starts no content providers, and WorkManager would keep its first instance
 * for the whole JVM, so each test's application gets its own WorkManager here, with an in-memory
 * database and executors that run the work at once, on the calling thread.
 */
public class TestCrashWrapperApp extends CrashWrapperApp {

    @Override
    public void onCreate() {
        // Work runs on the calling thread before execute returns, so tests see its effects without
        // waiting.
        final Executor now = Runnable::run;
        // Serial execution over the immediate executor keeps WorkManager's one-task-at-a-time
        // order.
        final SerialExecutor background = new SerialExecutor(now);
        // Robolectric leaves the application's process name unset; the app runs in its default one.
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now)
                .setDefaultProcessName(getPackageName()).build();
        // The last argument selects the in-memory database; setting the delegate replaces the
        // instance left from an earlier test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, new TaskExecutor() {
            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public Executor getMainThreadExecutor() {
                return now;
            }

            @Override
            public void executeOnBackgroundThread(Runnable runnable) {
                background.execute(runnable);
            }

            @Override
            public SerialExecutor getBackgroundExecutor() {
                return background;
            }
        }, true));
        // Comes after the delegate, so WorkManager calls made in the app's onCreate get this
        // test's instance.
        super.onCreate();
    }
}
