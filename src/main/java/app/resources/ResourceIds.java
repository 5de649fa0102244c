/*
 * Holds one layout resource id in a public static array.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] layoutIds = { 2130969062 };
}
