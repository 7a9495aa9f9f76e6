/*
 * Single-method contract that maps one Object to another Object.
 */
package unnamed;

public interface Transformer {
    Object transform(Object toTransform);
}
