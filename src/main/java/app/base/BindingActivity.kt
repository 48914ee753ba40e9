package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import app.viewmodel.ViewModel
import com.alroro.app.BR

/**
 * Screen that inflates its layout through data binding and binds the view model it creates.
 */
abstract class BindingActivity<VM : ViewModel, VDB : ViewDataBinding> : AppCompatActivity() {
    abstract val layoutId: Int

    abstract fun createViewModel(): VM?

    /** Public field, read as such from Java; the getter name is left to the navigator. */
    @get:JvmName("getScreenViewModel")
    lateinit var viewModel: VM

    lateinit var binding: VDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        createViewModel()?.let { viewModel = it }
        if (this::viewModel.isInitialized) {
            binding.setVariable(BR.viewModel, viewModel)
            (viewModel as? LifecycleObserver)?.let { lifecycle.addObserver(it) }
        }
        binding.lifecycleOwner = this
        onPrepare()
    }

    open fun onPrepare() {
    }
}
