package solvato;

/**
 * The id of the running process, stored by the converter while it runs.
 */
public class ProcessIds {

    public static int current() {
        return (int) ProcessHandle.current().pid();
    }
}
