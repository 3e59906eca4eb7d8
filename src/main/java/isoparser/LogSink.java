/*
 * Picks a log backend for a class: Android's log when the VM reports itself as Dalvik,
 * java.util.logging otherwise, tagged with the class's simple name.
 */
package isoparser;

/**
 * Logging mechanism.
 */
public abstract class LogSink {

    public static LogSink create(Class clazz) {
        // 获取指定的属性性质
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new AndroidLogger(clazz.getSimpleName());
        } else {
            return new JulLogger(clazz.getSimpleName());
        }
    }

    public abstract void log(String message);
}
