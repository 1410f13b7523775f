// Stand-in for JetpackMvvm's EventLiveData (served only from JitPack): a LiveData that hands an
// observer only the values set after it started observing (no replay of the last event).
package me.hgj.jetpackmvvm.callback.livedata.event;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class EventLiveData<T> extends MutableLiveData<T> {
    private int version = 0;

    public EventLiveData() {
        super();
    }

    public EventLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /** Observes for the fragment's view: only values set from now on arrive. */
    public void observeInFragment(Fragment fragment, Observer<? super T> observer) {
        observeEvents(fragment.getViewLifecycleOwner(), observer);
    }

    public void observeEvents(LifecycleOwner owner, Observer<? super T> observer) {
        final int start = version;
        super.observe(owner, value -> {
            if (version > start) {
                observer.onChanged(value);
            }
        });
    }
}
