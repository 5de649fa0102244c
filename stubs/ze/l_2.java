// Stand-in for the Kotlin runtime's one-argument function type under its obfuscated name.
package ze;

public interface l_2 {
    Object invoke(Object continuation);
}
