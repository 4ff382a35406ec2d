package solvato;

/**
 * Facts about the machine for the error report.
 */
public class Environment {

    /**
     * Architecture and number of processors, e.g. "amd64, 8 processors".
     */
    public static String getCpuInfo() {
        return System.getProperty("os.arch", "?") + ", " + Runtime.getRuntime().availableProcessors() + " processors";
    }
}
