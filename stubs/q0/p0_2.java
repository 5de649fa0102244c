// Stand-in for androidx.core's view property animator compat under an obfuscated name.
package q0;

public class p0_2 {
}
