/*
 * Fixes the Firebase ObjectEncoder type parameter to Object for the encoders here.
 */
package unnamed;

public abstract interface ObjectEncoder extends com.google.firebase.encoders.ObjectEncoder<Object>
{
}
