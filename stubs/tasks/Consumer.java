// Stand-in name (R8-merged) for Play services' OnFailureListener, as the location listeners use it.
package tasks;

public interface Consumer extends com.google.android.gms.tasks.OnFailureListener {
}
