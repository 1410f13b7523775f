// Stand-in for JetpackMvvm's EventLiveData (served only from JitPack): a LiveData that hands an
// observer only the values set after it started observing (no replay of the last event).
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T> {
    private var version = 0

    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    /** Observes for the fragment's view: only values set from now on arrive. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observeEvents(fragment.viewLifecycleOwner, observer)

    fun observeEvents(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner) { value -> if (version > start) observer.onChanged(value) }
    }
}
