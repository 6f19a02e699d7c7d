/*
 * Base type for a unit of work started through its execute method.
 */
package unnamed;

abstract class AbstractTask {
    
    abstract void execute();
}
