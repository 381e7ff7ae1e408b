/*
 * Keeps an integer status in a MutableLiveData and exposes a second LiveData from
 * Transformations.map, which recomputes each time a new status is set.
 */
package app.functions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class PremiumViewModel extends ViewModel {
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final LiveData<Integer> mappedLiveData = Transformations.map(this.statusLiveData, new IdentityFunction(0));
}
