/* Stand-in for the Kotlin runtime's version holder under the name this build calls; it hands on the real kotlin-stdlib version. */
package kotlin;

public final class Ax6105 {
    public static final Object u8sX37 = KotlinVersion.CURRENT;
}
