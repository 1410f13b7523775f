/*
 * Base of the app's plain (not data-bound) fragments.
 */
package com.garrilix.common.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
