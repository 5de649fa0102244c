// Stand-in for the Kotlin runtime's coroutine singletons under their obfuscated name.
package te;

public enum a_2 {
    COROUTINE_SUSPENDED
}
