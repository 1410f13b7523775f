/*
 * The idiom quiz page the quiz home opens outside a challenge: that game is not in this app, so the
 * page shows the app's empty page (as HomeActivity does for the other pages not in the app).
 */
package com.garrilix.answer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.answer.R

class AnswerIdiomNewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_empty, container, false)
}
