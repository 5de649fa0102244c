// Stand-in for the Kotlin runtime's continuation interface under its obfuscated name.
package se;

public interface d_2 {
    f_2 getContext();
}
