// Stand-in for the Play tasks library's obfuscated completion listener.
package m8;

public interface a_2<T> {
    void b(p_2 task);
}
