// Stand-in for an outside crash reporter that is not served: writes the stack trace of an uncaught
// exception into a dated file in the folder it is given, then hands on to the previous handler.
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String dir;
    private final Thread.UncaughtExceptionHandler previous;

    public CustomizedExceptionHandler(String dir) {
        this.dir = dir;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
            error.printStackTrace(out);
        } catch (Exception ignored) {
            // the report is lost, the previous handler still runs
        }
        if (previous != null) previous.uncaughtException(thread, error);
    }
}
