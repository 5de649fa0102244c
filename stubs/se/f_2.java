// Stand-in for the Kotlin runtime's coroutine context under its obfuscated name.
package se;

public interface f_2 {
}
