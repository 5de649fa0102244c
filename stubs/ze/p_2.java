// Stand-in for the Kotlin runtime's two-argument function type under its obfuscated name.
package ze;

public interface p_2 {
    Object invoke(Object receiver, Object continuation);
}
