// Stand-in for a library marker interface under its obfuscated name.
package g5;

public interface c_2 {
}
