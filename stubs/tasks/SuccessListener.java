// Stand-in name (R8-merged) for Play services' OnSuccessListener, as Java and Kotlin listeners use it.
package tasks;

public interface SuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
}
