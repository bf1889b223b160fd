/*
 * Base for a unit of work with an empty onStart hook and an abstract run.
 */
package unnamed;

public abstract class Step {

    public void onStart() {
    }

    public abstract void run();

}
