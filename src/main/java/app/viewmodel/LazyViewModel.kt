/*
 * Supplies a ViewModel on the first read of value by building a ViewModelProvider from the two
 * lambdas and caching the result. Later reads return the cached instance without calling either
 * lambda again.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

internal class LazyViewModel<VM : ViewModel>(
        private val ownerProvider: KClass<VM>,
        private val factoryProvider: () -> ViewModelStore,
        private val optionsProvider: () -> ViewModelProvider.Factory,
) : Lazy<VM> {
    /**
     * Stays null until the first read of value, which is also what isInitialized reports.
     */
    private var viewModel: VM? = null

    override fun isInitialized() = viewModel != null

    override val value: VM
        get() {
            val instance = viewModel
            if (instance != null) {
                return instance
            }

            // The factory lambda runs before the store lambda.
            val factory = optionsProvider()
            val store = factoryProvider()
            return ViewModelProvider(store, factory).get(ownerProvider.java).also {
                this.viewModel = it
            }
        }
}
