/*
 * A fragment with no logic of its own that only inflates the empty layout for its container.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrilix.common.base.BaseFragment
import com.garrilix.walk.R

class EmptyFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_empty, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
