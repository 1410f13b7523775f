/*
 * Stand-in for JetpackMvvm's BaseViewModel (served only from JitPack): the view-model base the
 * app's view models extend.
 */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
