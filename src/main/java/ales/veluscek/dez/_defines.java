/*
 * Holds two compile-time boolean constants, each set to false.
 */
package ales.veluscek.dez;

public final class _defines {
	
	public static final boolean isDebug = false;
	
	public static final boolean ON = false;
}
