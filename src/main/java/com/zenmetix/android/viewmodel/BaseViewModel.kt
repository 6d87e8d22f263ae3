package com.zenmetix.android.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The base of the app's own (legacy-package) view models.
 */
abstract class BaseViewModel : ViewModel()
